/*
 * Handles the sent-status broadcast for messages sent through SmsSender. A successful send posts
 * an ArgsHolder of type 105 on EventBus, and a generic failure shows a toast saying the text
 * message could not be sent. Other result codes, such as radio off or no service, do nothing.
 */
package com.solralin.easyfind.ui.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import com.solralin.easyfind.app.utils.SmsSender;
import com.solralin.easyfind.app.event.ArgsHolder;
import com.solralin.easyfind.ui.view.ToastHelper;

import org.greenrobot.eventbus.EventBus;

public class SMSReceiver extends BroadcastReceiver {
    public SMSReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(SmsSender.sendAction)) {
            // getResultCode holds the status the SMS service attached to the sent PendingIntent.
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    EventBus.getDefault().post(new ArgsHolder(105));
                    break;
                case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    ToastHelper.getInstance(context).showMessage("短信发送失败");
                    break;
            }
        }
    }
}
