/*
 * Sends text messages through the default SmsManager and listens for their send results. A lazily
 * created singleton holds the application Context. On construction it registers an SMSReceiver
 * filtered on sendAction. sendSms attaches PendingIntents for sendAction and deliveredAction to
 * every message part, so each sent part can raise its own broadcast.
 */
package com.solralin.easyfind.app.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import androidx.core.content.ContextCompat;

import com.solralin.easyfind.MainApp;
import com.solralin.easyfind.ui.service.SMSReceiver;

import java.util.ArrayList;

public class SmsSender {
    private Context context;
    private SMSReceiver receiver;
    private static SmsSender instance = null;
    /**
     * sendSms and the filter in registerReceiver both read this value, so changing it keeps them
     * matched.
     */
    public static String sendAction = "SMS_SEND_ACTIOIN";
    public static String deliveredAction = "SMS_DELIVERED_ACTION";

    private SmsSender(Context ctx) {
        context = ctx;
        registerReceiver();
    }

    /**
     * Double-checked locking creates one instance from the application Context, so the receiver is
     * registered once per process.
     */
    public static SmsSender getInstance() {
        if (instance == null) {
            synchronized (SmsSender.class) {
                if (instance == null) {
                    instance = new SmsSender(MainApp.getApplication());
                }
            }
        }

        return instance;
    }

    public void sendSms(String phone, String content) {
        //创建发送PendingIntent对象
        ArrayList<PendingIntent> sentPIs= new ArrayList<>();
        //创建接收PendingIntent对象
        ArrayList<PendingIntent> deliverPIs= new ArrayList<>();
        //获取短信管理器
        SmsManager smsManager = SmsManager.getDefault();
        try {
            //创建发送Intent对象
            Intent sentIn=new Intent(sendAction);
            //创建接收Intent对象
            Intent deliverIn = new Intent(deliveredAction);
            // Both PendingIntents use request code 0 but have different actions, so they stay
            // distinct. FLAG_IMMUTABLE satisfies the mutability flag that recent Android targets
            // require.
            PendingIntent sentPI = PendingIntent.getBroadcast(context,0,sentIn,PendingIntent.FLAG_IMMUTABLE);
            PendingIntent deliverPI = PendingIntent.getBroadcast(context,0,deliverIn,PendingIntent.FLAG_IMMUTABLE);
            // Long content is split into SMS-sized parts, and the same PendingIntent is listed
            // once per part. A message split into 3 parts gives 3 entries in each list.
            ArrayList<String> parts = smsManager.divideMessage(content);
            for (int i = 0; i < parts.size(); i++) {
                sentPIs.add(i,sentPI);
                deliverPIs.add(i,deliverPI);
            }

            //发送短信
            smsManager.sendMultipartTextMessage(phone, null, parts, sentPIs, deliverPIs);
        } catch (Exception ex) {
            // Any failure is only printed; callers get no error signal.
            ex.printStackTrace();
        }
    }

    /**
     * The null check means repeated calls register only once. RECEIVER_NOT_EXPORTED accepts
     * broadcasts only from this app.
     */
    public  void registerReceiver() {
        if (receiver == null) {
            IntentFilter filter = new IntentFilter(sendAction);
            receiver = new SMSReceiver();
            ContextCompat.registerReceiver(context,receiver,filter,ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }
}
