// Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common/asms): records the events
// and page visits it is told in memory and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    private static final List<String> events = new ArrayList<>();
    private static PageMode pageMode;

    public static synchronized void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static synchronized void onEvent(Context context, String eventId, String label) {
        // Label and ID become one string here; the SDK keeps the label apart from the event ID.
        events.add(eventId + ":" + label);
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static synchronized void onPageEnd(String pageName) {
        events.add("pageEnd:" + pageName);
    }

    public static synchronized void onPageStart(String pageName) {
        events.add("pageStart:" + pageName);
    }

    public static synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    public static PageMode getPageCollectionMode() {
        return pageMode;
    }
}
