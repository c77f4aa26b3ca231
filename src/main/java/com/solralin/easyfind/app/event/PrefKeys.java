/*
 * Holds preference key names as static strings. Code that writes a value and code that reads it
 * must use the same field so the value is found again.
 */
package com.solralin.easyfind.app.event;

public class PrefKeys {
    public static String userToken = "user_token";
    public static String userUid = "user_uid";
    public static String userPhone = "user_phone";
    public static String locationTime = "location_time";
    public static String reportTime = "report_time";
    public static String offsetMeters = "offset_m";
    public static String trackOptimize = "track_optimize";
    public static String userVip = "user_vip";
    public static String userAgree = "user_agree";
    public static String wechatAppId = "wechat_appid";
    public static String refundShow = "refund_show";
}
