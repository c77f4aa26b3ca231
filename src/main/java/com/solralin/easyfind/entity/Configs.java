/*
 * Holds values read through getters: three ints (minimum_position_time, must_report_time,
 * offset_m), a pay app id string, a refund flag, a list of Trajectory name and value pairs, and a
 * latest_version string.
 */
package com.solralin.easyfind.entity;

import java.util.List;

public class Configs {

    private int minimum_position_time;
    private int must_report_time;
    private int offset_m;
    private String wechat_pay_appid;
    private boolean refund;
    private List<Trajectory> trajectory;
    private String latest_version;

    public int getMinimum_position_time() {
        return minimum_position_time;
    }

    public int getMust_report_time() {
        return must_report_time;
    }

    public int getOffset_m() {
        return offset_m;
    }

    public String getWechat_pay_appid() {
        return wechat_pay_appid;
    }

    public boolean isRefund() {
        return refund;
    }

    public List<Trajectory> getTrajectory() {
        return trajectory;
    }

    public String getLatest_version() {
        return latest_version;
    }
}
