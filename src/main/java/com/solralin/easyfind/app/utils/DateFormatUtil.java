/*
 * Formats millisecond epoch timestamps as text at three precisions: month-day with minutes, full
 * date with minutes, and full date with seconds. Each call builds a new SimpleDateFormat that uses
 * the device's default time zone and locale. A null time is unboxed and throws
 * NullPointerException.
 */
package com.solralin.easyfind.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {
    public static String formatMonthDayTime(Long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(date);
    }

    public static String formatMinuteTime(Long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    public static String formatSecondTime(Long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
