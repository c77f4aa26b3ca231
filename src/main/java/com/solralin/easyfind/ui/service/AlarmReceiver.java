/*
 * Receives the repeating alarm broadcast that LocationService schedules, logs it and passes the
 * work to IntentUtil.handleAlarm.
 */
package com.solralin.easyfind.ui.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.app.utils.LogUtil;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.debugLog("ggb","--->>>   onReceive  alarm");
        IntentUtil.handleAlarm();
    }

}
