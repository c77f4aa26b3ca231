/*
 * Reads the current Wi-Fi address and subnet prefix length for the scanner. getWifiManager throws
 * NoWifiManagerException when the service is missing, and that exception propagates through
 * getWifiInfo, getIpAddress and resolveLocalAddress. getNetworkPrefixLength counts the bits of the
 * DHCP netmask and, when that count lies outside 4 to 32, takes the prefix from the interface that
 * holds the local address.
 */
package com.solralin.easyfind.app.probe;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteOrder;

public class Wireless {

	private Context context;

	public Wireless(Context context) {
		this.context = context;
	}

	private InetAddress resolveLocalAddress() throws UnknownHostException, NoWifiManagerException {
		return InetAddress.getByName(getIpAddress(String.class));
	}

	private WifiInfo getWifiInfo() throws NoWifiManagerException {
		return getWifiManager().getConnectionInfo();
	}

	private WifiManager getWifiManager() throws NoWifiManagerException {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wifiManager == null) {
			throw new NoWifiManagerException();
		} else {
			return wifiManager;
		}
	}

	/**
	 * On a little-endian device the bytes are reversed so the first octet becomes the high byte.
	 * String, or any class a String is an instance of, gets dotted text; any other class gets the
	 * int with the first octet in its high bits. An address of 0 becomes a one-byte array that
	 * InetAddress.getByAddress rejects with UnknownHostException.
	 */
	public <T> T getIpAddress(Class<T> clazz) throws UnknownHostException, NoWifiManagerException {
		WifiInfo wifiInfo = this.getWifiInfo();
		int ip = wifiInfo.getIpAddress();
		if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
			ip = Integer.reverseBytes(ip);
		}

		byte[] ipByteArray = BigInteger.valueOf(ip).toByteArray();

		return 
			clazz.isInstance("") 
				? clazz.cast(InetAddress.getByAddress(ipByteArray).getHostAddress()) 
				: clazz.cast(new BigInteger(InetAddress.getByAddress(ipByteArray).getAddress()).intValue());
	}

	public int getNetworkPrefixLength() throws NoWifiManagerException {
		WifiManager wifiManager = getWifiManager();
		if (wifiManager == null) {
			return 0;
		}

		DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
		if (dhcpInfo == null) {
			return 0;
		}

		// We can use the subnet mask to calculate the prefix length.
		int prefixLength = Integer.bitCount(dhcpInfo.netmask);
		if (prefixLength < 4 || prefixLength > 32) {
			// Fall back to the prefix length of the interface holding the local address
			try {
				InetAddress localAddress = resolveLocalAddress();
				NetworkInterface networkInterface = NetworkInterface.getByInetAddress(localAddress);
				if (networkInterface == null) {
					return 0;
				}
				for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
					if (localAddress != null && localAddress.equals(interfaceAddress.getAddress())) {
						prefixLength = interfaceAddress.getNetworkPrefixLength();
						break;
					}
				}
			} catch (SocketException | UnknownHostException e) {
			}
		}

		return prefixLength;
	}

	public static class NoWifiManagerException extends Exception {}

}
