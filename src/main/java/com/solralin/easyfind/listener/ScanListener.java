/*
 * A single method delivers the whole scan result as one list, not device by device.
 */
package com.solralin.easyfind.listener;

import com.solralin.easyfind.entity.DeviceInfo;

import java.util.List;

/**
 * 局域网扫描回调：LanScanner 读完邻居表后交回找到的设备
 */
public interface ScanListener {
    void onDevicesFound(List<DeviceInfo> deviceList);
}
