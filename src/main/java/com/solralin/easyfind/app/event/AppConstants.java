package com.solralin.easyfind.app.event;

public class AppConstants {

    public static String appId = "";

    public static String appKey = "";

    public static String appSecret = "";

    public static String signSalt = "";

    // The app server; by default the stand-in (stubs/backend) on this machine
    public static String backendUrl = System.getProperty("easyfind.backend", "http://127.0.0.1:18080/");
}
