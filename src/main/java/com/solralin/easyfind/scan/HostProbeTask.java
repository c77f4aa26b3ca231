/*
 * A Runnable, with each task working through one address range in order. It waits up to timeoutMs
 * for each address, so a task takes at most about (high - low + 1) times timeoutMs. It returns
 * nothing, and the probes are its only effect.
 */
package com.solralin.easyfind.scan;

import java.io.IOException;
import java.net.InetAddress;

/**
 * 探测一段地址：逐个访问一次 low..high（含两端，int 的高字节是第一段），
 * 让系统的邻居表记下在线的设备，LanScanner 随后读取它
 */
public class HostProbeTask implements Runnable {
    private final int low;
    private final int high;
    private final int timeoutMs;

    public HostProbeTask(int low, int high, int timeoutMs) {
        this.low = low;
        this.high = high;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void run() {
        for (int address = low; address <= high; address++) {
            // LanScanner 超时后 shutdownNow 打断剩下的探测
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            // Example: 0xC0A80105 gives the bytes 0xC0, 0xA8, 0x01, 0x05, which is 192.168.1.5.
            // Each cast keeps the low 8 bits of its shift.
            byte[] bytes = {(byte) (address >> 24), (byte) (address >> 16), (byte) (address >> 8), (byte) address};
            try {
                // The reachability result is discarded. An IOException on one address skips only
                // that address.
                InetAddress.getByAddress(bytes).isReachable(timeoutMs);
            } catch (IOException ignored) {
            }
        }
    }
}
