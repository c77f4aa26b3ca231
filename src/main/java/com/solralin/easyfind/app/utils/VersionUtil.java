/*
 * Compares dot-separated version strings numerically, segment by segment, and returns true only
 * when version is strictly newer than oldVersion. An empty string on either side gives false.
 * Segments go through Integer.parseInt without a catch, so a non-numeric segment throws
 * NumberFormatException to the caller.
 */
package com.solralin.easyfind.app.utils;

import android.text.TextUtils;

/**
 * VersionUtil检查app版本号工具类
 */
public class VersionUtil {

    public static boolean isNewerVersion(String version, String oldVersion) {
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        if (TextUtils.isEmpty(oldVersion)) {
            return false;
        }
        String[] serviceVersion = version.split("\\.");
        String[] appVersion = oldVersion.split("\\.");
        // With equal lengths, the first differing segment decides. 1.2.10 against 1.2.9 gives true
        // at the third segment, because 10 > 9 as numbers. Identical versions fall through to
        // false.
        if (serviceVersion.length == appVersion.length) {
            for (int i = 0; i < serviceVersion.length; i++) {
                int serviceCode = Integer.parseInt(serviceVersion[i]);
                int appCode = Integer.parseInt(appVersion[i]);
                if (serviceCode > appCode) {
                    return true;
                }

                if (serviceCode < appCode) {
                    return false;
                }

            }
        } else if (serviceVersion.length > appVersion.length) {
            for (int i = 0; i < appVersion.length; i++) {
                int serviceCode = Integer.parseInt(serviceVersion[i]);
                int appCode = Integer.parseInt(appVersion[i]);
                if (serviceCode > appCode) {
                    return true;
                }
                if (serviceCode < appCode) {
                    return false;
                }
                if (serviceCode == appCode) {
                    if (i == appVersion.length - 1) {
                        // 多出的部分只要有非0即为新版本
                        for (int j = i + 1; j < serviceVersion.length; j++) {
                            if (Integer.parseInt(serviceVersion[j]) != 0) {
                                return true;
                            } else {
                                if (j == serviceVersion.length - 1) {
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // When version is shorter, only its own segments are compared, and a full tie gives
            // false. So 1.2 against 1.2.3 is false, and 1.3 against 1.2.9 is true at the second
            // segment.
            for (int i = 0; i < serviceVersion.length; i++) {
                int serviceCode = Integer.parseInt(serviceVersion[i]);
                int appCode = Integer.parseInt(appVersion[i]);
                if (serviceCode > appCode) {
                    return true;
                }
                if (serviceCode < appCode) {
                    return false;
                }
                if (serviceCode == appCode) {
                    if (serviceVersion.length == 1) {
                        continue;
                    }
                    if (i == serviceVersion.length - 1) {
                        return false;
                    }
                }
            }
        }
        return false;
    }
}
