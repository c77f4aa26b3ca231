package com.solralin.easyfind.app.event;

public class AppConstants {

    public static String appId = "";

    public static String appKey = "";

    public static String appSecret = "";

    public static String signSalt = "";
}
