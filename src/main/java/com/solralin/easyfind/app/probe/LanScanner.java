/*
 * Finds devices on the current Wi-Fi subnet. startScan fills the static IP and MAC caches, then
 * runs probeSubnet on ThreadPools type 1. probeSubnet takes the address and prefix length from
 * Wireless, splits the host range into blocks and runs one HostProbeTask per block. It waits up to
 * three seconds, then calls collectArpDevices, which parses the neighbor table (ip neighbor from
 * Android 10 on, /proc/net/arp before) and hands the rows to the listener set by startScan. The
 * other static helpers read Wi-Fi details directly and need no scan.
 */
package com.solralin.easyfind.app.probe;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import com.solralin.easyfind.MainApp;
import com.solralin.easyfind.listener.ScanListener;
import com.solralin.easyfind.scan.HostProbeTask;
import com.solralin.easyfind.entity.DeviceInfo;
import com.solralin.easyfind.net.session.ThreadPools;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 局域网设备扫描器
 * 
 */
public class LanScanner {
	/**
	 * Set by startScan and read only in collectArpDevices; while it is null the collected list is
	 * dropped.
	 */
	private ScanListener listener;
	/**
	 * Static and shared by all instances; an empty string means not yet resolved, and once filled
	 * getLocalIp and getWifiMac return the cached value without reading the interfaces again.
	 */
	private static String cachedIp = "";
	private static String cachedMac = "";
	private static String gateway;

	private final Wireless wireless = new Wireless(MainApp.getApplication());

	///////////////////////// 获取设备信息 ////////////////////////////


	/**
	 * 主机arp表
	 */
	private void collectArpDevices() {
		// The list is reported from the finally block, so rows parsed before an exception still
		// reach the listener, and an early failure reports an empty list.
		List<DeviceInfo> devices = new ArrayList<>();
		BufferedReader br = null;
		Process android10Proc = null;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				android10Proc = Runtime.getRuntime().exec("ip neighbor");
				// waitFor blocks until the command exits so exitValue is defined; a nonzero exit
				// lands in the ignored catch.
				android10Proc.waitFor();
				if (android10Proc.exitValue() != 0) {
					throw new Exception("Unable to access ARP entries");
				} else {
					br = new BufferedReader(new InputStreamReader(android10Proc.getInputStream(), "UTF-8"));
					String line;
					while((line = br.readLine()) != null) {
						Log.d("teddy222", line);
						// A resolved row reads "<ip> dev wlan0 lladdr <mac> REACHABLE": six
						// tokens, MAC at index 4, state last; a row like "<ip> dev wlan0 FAILED"
						// has only four tokens and is skipped.
						String[] splitLine = line.split("\\s+");
						if (splitLine.length <= 4) {
							continue;
						}
						String ip = splitLine[0];
						InetAddress ipAddress = InetAddress.getByName(ip);
						if (ipAddress.isLinkLocalAddress() || ipAddress.isLoopbackAddress()) {
							continue;
						}
						String mac = splitLine[4];
						// 查看这个结点是否可达
						String state = splitLine[splitLine.length - 1];
						if ("FAILED".equals(state) || "INCOMPLETE".equals(state)) {
							continue;
						}

						devices.add(new DeviceInfo(ip, mac));
					}
				}
			} else {
				br = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/net/arp"), "UTF-8"));

				br.readLine();

				String line;
				while ((line = br.readLine()) != null) {
					// Columns are IP address, HW type, Flags, HW address, Mask and Device, so
					// index 2 holds the flags and index 3 the MAC; the readLine before the loop
					// discards the header row.
					String[] splitLine = line.split("\\s+");
					String ip = splitLine[0];
					// 0x0 状态是不可达
					String state = splitLine[2];
					String mac = splitLine[3];

					if ("0x0".equals(state) || "00:00:00:00:00:00".equals(mac)) {
						continue;
					}

					devices.add(new DeviceInfo(ip, mac));
				}
			}
		} catch (Exception ignored) {
		} finally {
			// The reader and the command's process are released whether or not a line failed.
			try {
				if (br != null) br.close();
			} catch (IOException ignored) {
			}
			if (android10Proc != null) android10Proc.destroy();
			// This runs on probeSubnet's thread, so the listener is called from that background
			// thread, not from the caller of startScan.
			if (listener != null) {
				listener.onDevicesFound(devices);
			}
		}
	}

	/**
	 * 获取本机 IPv4 地址
	 *
	 */
	public static String getLocalIp() {
		if (!TextUtils.isEmpty(cachedIp)) {
			return cachedIp;
		}
		try {
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface net = en.nextElement();
				Enumeration<InetAddress> enumAddress = net.getInetAddresses();
				while (enumAddress.hasMoreElements()) {
					InetAddress addr = enumAddress.nextElement();
					// Each match overwrites cachedIp, so the last non-loopback IPv4 address in
					// enumeration order wins, whatever interface holds it.
					if (!addr.isLoopbackAddress()
							&& addr instanceof Inet4Address) {
						cachedIp = addr.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return cachedIp;
	}

	public static String getWifiIp() {
		try {
			Context context = MainApp.getApplication().getApplicationContext();
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();

			return formatIp(wifiInfo.getIpAddress());
		} catch (Exception e) {
		}

		return "";
	}

	/**
	 * 获取本机物理地址 MAC
	 *
	 */
	public static String getWifiMac(Context context) {
		if (!TextUtils.isEmpty(cachedMac)) {
			return cachedMac;
		}
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
				while (nis.hasMoreElements()) {
					NetworkInterface ni = nis.nextElement();
					if (!ni.getName().equalsIgnoreCase("wlan0")) {
						continue;
					}
					byte[] macs = ni.getHardwareAddress();
					if (macs != null) {
						StringBuilder mac = new StringBuilder();
						//转换为MAC地址字符串
						for (byte b: macs) {
							// %02X prints a byte as two hex digits, negatives as unsigned: bytes
							// 0A 1B FF give "0A:1B:FF:", then the last colon is deleted and the
							// text lowercased to "0a:1b:ff".
							mac.append(String.format("%02X:", b));
						}
						int len = mac.length();
						if (len > 0) {
							mac.deleteCharAt(len - 1);
						}
						cachedMac = mac.toString().toLowerCase();
					}
					// Stops at the first wlan0 even when it has no hardware address, leaving the
					// cache empty so the next call tries again.
					break;
				}
			} else {
				WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				if (wifi != null) {
					WifiInfo info = wifi.getConnectionInfo();
					if (info != null) {
						cachedMac = info.getMacAddress().toLowerCase();
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return cachedMac;
	}

	/**
	 * 获取当前 WiFi 的 SSID
	 *
	 */
	public String getSsid(Context context) {
		WifiManager wifiManager =
				(WifiManager) context.getSystemService( Context.WIFI_SERVICE );
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String ssid = wifiInfo.getSSID();
		Log.d("teddy", "当前Wifi：" + ssid);
		return ssid;
	}

	public static String getGateway(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
		gateway = Formatter.formatIpAddress(dhcpInfo.gateway);
		return gateway;
	}

	/**
	 * 开始扫描
	 *
	 */
	public void startScan(final ScanListener listener) {
		// The caches are filled on the calling thread, then the scan is queued on pool type 1, so
		// startScan returns at once and results come later through the listener.
		this.listener = listener;
		if (TextUtils.isEmpty(cachedIp)) {
			cachedIp = getLocalIp();
		}
		if (TextUtils.isEmpty(cachedMac)) {
			cachedMac = getWifiMac(MainApp.getApplication());
		}
		ThreadPools.getPool(1).submit(new Runnable() {
			@Override
			public void run() {
				probeSubnet();
			}
		});

	}


	/**
	 * Blocks for the probe wait; a failure before the probe pool is created returns without ever
	 * calling the listener.
	 */
	public void probeSubnet() {
		int localAddress;
		int prefixLength;
		ExecutorService es;
		try {
			// Wireless returns the first octet in the high byte, which the mask arithmetic below
			// relies on.
			localAddress = this.wireless.getIpAddress(Integer.class);
			prefixLength = this.wireless.getNetworkPrefixLength();

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				Process android10Proc = Runtime.getRuntime().exec("ip neighbor");
				android10Proc.waitFor();
				android10Proc.destroy();
			}

			es = Executors.newCachedThreadPool();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}


		// 网络地址总位数 - 前缀长度 = 主机地址位数，存放在N里面
		double n = 32 - prefixLength;
		// -1 的二进制位全是1, 左移 N 位得到 prefixLength 个1 后接 N 个0
		int subnetMask = -1 << (32 - prefixLength);
		// For prefix 24, -1 << 8 is 0xFFFFFF00, so the start is the network address plus one.
		int startAddress = (localAddress & subnetMask) + 1;

		// 主机部分的地址总数
		int hosts;
		try {
			hosts = (int) Math.pow(2, n);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// 去掉主机部分全0和全1两个特殊地址, 分成 N 块时每块的地址数
		double addressesInSubnet = (double) (hosts - 2) / (int) n;

		int lowIndex = startAddress;

		// 每块交给一个探测任务并发执行
		try {
			// Prefix 24 trace: hosts is 256, n is 8, and 254 / 8 = 31.75 rounds up to 32. The
			// first pair is (start, start + 30); each later pair starts one past the previous high
			// and spans 32, so the eight pairs cover network + 1 to network + 255. For prefix 32,
			// n is 0: the double division gives infinity rather than throwing, and no task is
			// submitted.
			int highIndex = lowIndex - 2 + (int)Math.ceil(addressesInSubnet);
			for (int block = 0; block < (int) n; block++) {
				es.execute(new HostProbeTask(lowIndex, highIndex, 200));
				lowIndex = highIndex + 1;
				highIndex = lowIndex - 1 + (int)Math.ceil(addressesInSubnet);
			}
			es.shutdown();

			// Waits at most three seconds; shutdownNow then interrupts unfinished tasks and the
			// neighbor table is read regardless.
			es.awaitTermination(3, TimeUnit.SECONDS);
			es.shutdownNow();
			collectArpDevices();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 拼接字符串
	 *
	 */
	private static String formatIp(int i) {
		return String.valueOf((i & 0xFF)) + "."
				+ ((i >> 8) & 0xFF) + "." +
				((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
	}


}
