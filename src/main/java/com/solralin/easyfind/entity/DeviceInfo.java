/*
 * One device found on the local network, built from an IP and a hardware address. vendor and brand
 * have no setters here. The class is Serializable, so it can travel in intent extras.
 */
package com.solralin.easyfind.entity;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

    private String ip;
    private String oui;
    private String vendor;
    private String vendorcn;
    private String brand;
    private boolean suspicious;

    public DeviceInfo(String ip, String mac) {
        this.ip = ip;
        // The whole address passed as mac is stored in oui, so getOui returns it as given.
        this.oui = mac;
    }

    public String getIp() {
        return ip;
    }

    public String getOui() {
        return oui;
    }

    public String getVendor() {
        return vendor;
    }

    public String getVendorcn() {
        return vendorcn;
    }

    public void setVendorcn(String vendorcn) {
        this.vendorcn = vendorcn;
    }

    public String getBrand() {
        return brand;
    }

    public boolean isSuspicious() {
        return suspicious;
    }

    public void setSuspicious(boolean suspicious) {
        this.suspicious = suspicious;
    }
}
