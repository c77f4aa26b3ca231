/*
 * The user's own record: an id, a mobile, an is_vip flag, an int vip_state, and vip_expire_at kept
 * as a string rather than a date type.
 */
package com.solralin.easyfind.entity;

public class MeInfo {

    private int id;
    private String mobile;
    private boolean is_vip;
    private int vip_state;
    private String vip_expire_at;

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isIs_vip() {
        return is_vip;
    }

    public int getVip_state() {
        return vip_state;
    }

    public String getVip_expire_at() {
        return vip_expire_at;
    }
}
