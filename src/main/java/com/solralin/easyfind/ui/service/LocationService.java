/*
 * Runs as a foreground service that takes repeated high-accuracy location fixes, keeps the newest
 * coordinate and address in static fields, and reports fixes to the server. onCreate puts the
 * service in the foreground, starts a 20-second repeating alarm to AlarmReceiver and registers on
 * EventBus; onStartCommand then creates the location client once. Each successful fix in
 * onLocationChanged updates the static fields, uses distance and elapsed time to decide whether
 * uploadLocation sends it, and posts an ArgsHolder event carrying the fix. onDestroy stops and
 * releases the client.
 */
package com.solralin.easyfind.ui.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.solralin.easyfind.MainApp;
import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.LogUtil;
import com.solralin.easyfind.entity.BaseResponse;
import com.solralin.easyfind.entity.Location;
import com.solralin.easyfind.net.api.ApiClient;
import com.solralin.easyfind.net.api.ApiService;
import com.solralin.easyfind.net.api.RequestParams;
import com.solralin.easyfind.app.event.ArgsHolder;
import com.solralin.easyfind.net.session.AppPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationService extends Service implements AMapLocationListener {

    /**
     * Static, so getAddress works without a service instance; it stays empty until the first
     * successful fix and is replaced on every later one.
     */
    private static String lastAddress = "";
    /**
     * Null until the first successful fix, so callers of getLastLatLng must handle null.
     */
    private static LatLng lastLatLng ;
    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;
    private AMapLocationClient locationClient;
    /**
     * Previous successful fix, used by the distance rule; while it is null the next fix uploads
     * unconditionally.
     */
    private LatLng lastPoint;
    /**
     * Starts at 0 and is set on every upload; onLocationChanged measures the time rule from it in
     * milliseconds.
     */
    private long lastNotifyTime;//最后一次上报的时间
    /**
     * Shared by startForeground and enableBackgroundLocation, so both use the same notification
     * id.
     */
    private int notificationId = 202006;
    private String channelId = "EASYFIND";
    private String channelName = "EASYFIND";

    public LocationService() {
        lastPoint = null;
    }

    /**
     * Builds the client only when none exists, so repeated onStartCommand calls, including
     * restarts under START_STICKY, never start a second one. The interval is read only here, so a
     * changed preference takes effect only after onDestroy clears the client and it is created
     * again.
     */
    private void startLocation() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(MainApp.getApplication());
            AMapLocationClientOption gpsOption = new AMapLocationClientOption();

            // The listener is attached before startLocation, so the first fix already reaches
            // onLocationChanged.
            locationClient.setLocationListener(this);
            gpsOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // The fix interval comes from AppPrefs.getLocationTime() and is read as milliseconds
            // by setInterval.
            gpsOption.setInterval(AppPrefs.getInstance().getLocationTime());
            gpsOption.setNeedAddress(true);
            // Lets the client keep locating in the background, tied to the same notification id as
            // the foreground service.
            locationClient.enableBackgroundLocation(notificationId, createNotification());
            locationClient.setLocationOption(gpsOption);
            locationClient.startLocation();
        }
    }

    /**
     * Sends a wakeup broadcast to AlarmReceiver every 20 000 ms; the trigger time is the current
     * time, so the first broadcast is due at once.
     */
    private void startAlarm() {
        Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class);
        intent.setAction("LOCATION_CLOCK");
        alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                20 * 1000, alarmIntent);
    }

    public static String getAddress() {
        return lastAddress;
    }

    public static LatLng getLastLatLng() {
        return lastLatLng;
    }

    /**
     * Builds an ongoing notification that a tap does not dismiss. From Android O a notification
     * needs a channel, so the channel is created with high importance; calling this from both
     * onCreate and startLocation recreates the same channel id, which the platform treats as an
     * update.
     */
    private Notification createNotification() {
        Notification notification;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notification = new Notification.Builder(this, channelId).setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher)).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(getString(R.string.notification_title)).setContentText(getString(R.string.notification_content)).setAutoCancel(false).setOngoing(true).build();
            notificationManager.createNotificationChannel(notificationChannel);
        }else{
            notification= new Notification.Builder(this).setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher)).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(getString(R.string.notification_title)).setContentText(getString(R.string.notification_content)).setAutoCancel(false).setOngoing(true).build();
        }

        return notification;
    }

    /**
     * Wraps the fix in a Location inside an ArgsHolder of type 101 and posts it on the default
     * EventBus, where every ArgsHolder subscriber, this service included, receives it.
     */
    private void postLocationEvent(double latitude,double longitude,String address){
        /*---通知位置已改变---*/
        ArgsHolder arg;
        arg = new ArgsHolder(101);
        Location location = new Location();
        location.setAddress(address);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        arg.setArgs(new Object[]{location});
        EventBus.getDefault().post(arg);
    }

    /**
     * Does nothing unless the phone login flag is set. Battery level defaults to 50 on versions
     * below Lollipop, where the capacity property is not read. The request carries the user id as
     * token, a seconds timestamp, battery, address and a nested coordinate object.
     */
    private void uploadLocation(double latitude,double longitude,String address) {
        if (!AppPrefs.getInstance().isPhoneLogin()) {
            return;
        }
        int power = 50;
        BatteryManager batteryManager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            power = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }

        RequestParams requestParams = new RequestParams();
        requestParams.put("token", AppPrefs.getInstance().getUserId());
        // Integer division truncates to whole seconds, e.g. 1 234 567 ms becomes 1 234.
        requestParams.put("post_at", System.currentTimeMillis() / 1000);

        JSONObject object = new JSONObject();
        try {
            object.put("longitude", longitude);
            object.put("latitude", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.put("power", power);
        requestParams.put("address",address);
        requestParams.put("location", object);
        ApiService apiService = ApiClient.getInstance().createService(ApiService.class);
        // The call runs asynchronously; the response body is not read and a failure is dropped, so
        // a lost report is not sent again.
        apiService.reportLocation(requestParams.toRequestBody()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                LogUtil.debugLog("updateLocation", "onResponse");
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }


    /**
     * Binding is not supported, so other components can only start this service.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // startForeground comes first, so the service is already in the foreground when the alarm
        // and event bus are set up; location itself waits for onStartCommand.
        startForeground(notificationId, createNotification());
        startAlarm();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * A null fix or one with a non-zero error code is ignored completely: no static update, no
     * upload and no event. lastPoint advances on every successful fix, uploaded or not, so
     * distance is measured between consecutive fixes, not from the last upload. With a threshold
     * of 50, fixes 30 m apart never pass the distance rule and upload only through the time rule.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                lastLatLng = new LatLng(latitude, longitude);
                lastAddress = aMapLocation.getAddress();
                // Without a user id nothing is uploaded, but the static fields, lastPoint and the
                // event still update.
                if (AppPrefs.getInstance().hasUserId()) {
                    long currentTime = System.currentTimeMillis();
                    if (lastPoint != null) {
                        float distance = AMapUtils.calculateLineDistance(lastPoint, lastLatLng);
                        // Uploads when the move is at least getOffsetMeters() metres and under 3000 m.
                        // With a threshold of 50, a 120 m move uploads, while a 3500 m jump falls
                        // to the time rule.
                        if (distance >= AppPrefs.getInstance().getOffsetMeters() && distance<3000) {//变化大于指定距离，更新
                            lastNotifyTime = currentTime;
                            uploadLocation(latitude,longitude,lastAddress);
                        } else {
                            // The threshold is compared with a millisecond difference: with 60000,
                            // a fix 61 s after the last upload is sent, one 59 s after is not.
                            int timeout = AppPrefs.getInstance().getReportTime();
                            //距离不满足条件时，超过指定间隔也要更新
                            if (currentTime - lastNotifyTime > timeout) {
                                lastNotifyTime = currentTime;
                                uploadLocation(latitude,longitude,lastAddress);
                            }
                        }

                    } else {
                        // The first fix after start always uploads and starts the timer.
                        lastNotifyTime = currentTime;
                        uploadLocation(latitude,longitude,lastAddress);
                    }
                }
                lastPoint = lastLatLng;
                postLocationEvent(latitude,longitude,lastAddress);
            }
        }
    }

    /**
     * Delivered on the main thread; a null event returns at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArgsHolder arg) {
        if (arg == null) {
            return;
        }
        arg.getType();
    }

    /**
     * START_STICKY makes the system recreate the service after killing it and call this again,
     * possibly with a null intent, which is not read here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startLocation();
        return START_STICKY;
    }

}
