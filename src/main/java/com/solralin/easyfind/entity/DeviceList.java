/*
 * Two DeviceInfo lists, under macs and unknows; either is null until filled.
 */
package com.solralin.easyfind.entity;

import java.util.List;

public class DeviceList {

    private List<DeviceInfo> macs;
    private List<DeviceInfo> unknows;

    public List<DeviceInfo> getMacs() {
        return macs;
    }

    public List<DeviceInfo> getUnknows() {
        return unknows;
    }
}
