// Stand-in for ByteDance's AppLog SDK (com.bytedance.applog): it keeps a header of device values;
// nothing fills it here, so each lookup answers its fallback.
package com.bytedance.applog;

import java.util.HashMap;
import java.util.Map;

public class AppLog {

    private static final Map<String, String> header = new HashMap<>();

    public static String getHeaderValue(String key, String fallbackValue) {
        String value = header.get(key);
        return value != null ? value : fallbackValue;
    }
}
