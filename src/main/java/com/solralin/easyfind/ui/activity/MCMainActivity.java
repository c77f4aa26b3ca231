/*
 * Runs a timed LAN scan and shows how many suspicious devices the server reports. A tap on the
 * start button starts a six-second ScanTimer and the LanScanner together, but only when WiFi is
 * connected and no earlier result is kept. The listener keeps the latest non-empty device list,
 * and when the timer ends that list is posted to RemoteApi.fetchDevices. The server's DeviceList
 * then fills scannedDevices and the result text, or any failure resets the screen. While
 * scannedDevices is set, taps open the result screen for VIP users instead, and a 1001 result from
 * that screen clears the kept result so the next tap scans again.
 */
package com.solralin.easyfind.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.solralin.easyfind.R;
import com.solralin.easyfind.app.probe.LanScanner;
import com.solralin.easyfind.app.utils.DeviceUtil;
import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.base.BaseToolbarActivity;
import com.solralin.easyfind.net.ApiCallback;
import com.solralin.easyfind.entity.BaseResponse;
import com.solralin.easyfind.entity.DeviceInfo;
import com.solralin.easyfind.entity.DeviceList;
import com.solralin.easyfind.listener.ScanListener;
import com.solralin.easyfind.net.api.RequestParams;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.net.session.RemoteApi;
import com.solralin.easyfind.ui.view.ScannerView;
import com.solralin.easyfind.ui.view.WifiSettingsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MCMainActivity extends BaseToolbarActivity {


    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.scanner_view)
    ScannerView scannerView;
    @BindView(R.id.tv_start_scan)
    TextView tvStartScan;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.scan_progress_bar)
    ProgressBar scanProgressBar;
    @BindView(R.id.progress_text)
    TextView progressText;
    @BindView(R.id.tv_scan_danger_tip)
    TextView tvScanDangerTip;
    @BindView(R.id.tv_scan_top_tip)
    TextView tvScanTopTip;
    /**
     * True from ScanTimer construction until showResult or resetScanUi runs; startScan ignores
     * taps while it is set, so only one timer and one scan run at a time.
     */
    private boolean scanning;
    private int scanProgress; //扫描进度
    private LanScanner deviceProber; //局域网扫描
    private Random random; //随机数生成器
    private ScanTimer scanTimer; //倒计时
    /**
     * Used only by the elapsed-time log in scanListener.
     */
    private long scanStartTime; //扫描开始时间

    /**
     * Null means no result is kept and the next tap starts a scan; non-null means the last scan
     * succeeded and a tap opens the result screen instead.
     */
    private List<DeviceInfo> scannedDevices; //扫描结果
    private WifiSettingsDialog wifiSettingsDialog;
    /**
     * Latest non-empty list from the scan listener in this scan. It is read only when the
     * countdown finishes.
     */
    private List<DeviceInfo> scanResults;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //状态栏工具
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .keyboardEnable(true)
                .init();
        // The same LanScanner serves every scan and the SSID lookup in updateTopTip.
        deviceProber = new LanScanner(); //初始化局域网扫描
        random = new Random(); //初始化随机数生成器


    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mc_main;
    }

    @OnClick(R.id.tv_start_scan)
    public void clickStartScan() {
        startScan();
    }

    private void startScan() {
        if (scanning) {
            return;
        }
        //WiFi未连接
        if (!DeviceUtil.isWifiConnected(this)) {
            showWifiSettingsDialog();
            return;
        }
        
        // The timer is built before the scan starts because its constructor sets scanning and
        // shows the progress UI; 6000 ms with a 200 ms interval gives about 30 ticks.
        if (scannedDevices == null) {
            scanTimer = new ScanTimer(6000, 200);
            scanTimer.start();
            scanStartTime = System.currentTimeMillis();
            // The previous scan's devices go, so that only this scan's are uploaded.
            scanResults = null;
            deviceProber.startScan(scanListener); //开始扫描
        } else {
            //查看上次扫描结果
            if (AppPrefs.getInstance().isVip()) {
                IntentUtil.startDeviceResult(this, scannedDevices);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the result MCResultActivity sets when the user leaves it, so coming back from
        // the result screen drops the kept result and restores the start button.
        if (resultCode == 1001) {
            //清除上次扫描结果
            scannedDevices = null;
            scannerView.setScanStatus(1);
            tvStartScan.setText(R.string.start_scan);
            tvScanDangerTip.setText(getString(R.string.scan_safe_again));
            tvScanDangerTip.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvStartScan.setBackgroundResource(R.drawable.orange_bg);
        }
    }

    //扫描完成后显示结果
    private void showResult(DeviceList deviceList) {
        scanning = false;
        //构建设备列表
        scannedDevices = new ArrayList<>();
        int count = 0;
        if (deviceList.getMacs() != null) {
            scannedDevices.addAll(deviceList.getMacs());
            for (DeviceInfo device : deviceList.getMacs()) {
                if (device.isSuspicious()) {
                    count++;
                }
            }
        }
        if (deviceList.getUnknows() != null) {
            scannedDevices.addAll(deviceList.getUnknows());
            for (DeviceInfo device : deviceList.getUnknows()) {
                if (device.isSuspicious()) {
                    count++;
                }
            }
        }

        //不算wifi共享，所以-1
        scannerView.setScanStatus(3);
        scanProgressBar.setProgress(100);
        progressLayout.setVisibility(View.INVISIBLE);
        // Example: 3 suspicious devices are shown as 2, while a count of 0 stays 0 so the number
        // never goes negative.
        if (count == 0) {
            count = 0;
        } else {
            count -= 1;
        }
        String countStr = String.format(getString(R.string.scan_result), count);
        Spannable spannable = new SpannableString(countStr);
        // Both spans enlarge and colour the number, assuming it starts at character index 4 of the
        // formatted scan_result text; for a count of 12 they cover characters 4 and 5.
        spannable.setSpan(new AbsoluteSizeSpan(60), 4, 4 + String.valueOf(count).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(0xffff4b4d), 4, 4 + String.valueOf(count).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvScanDangerTip.setTextColor(Color.WHITE);
        tvScanDangerTip.setText(spannable);
        tvStartScan.setText(R.string.check_result);
        tvStartScan.setBackgroundResource(R.drawable.bg_round_login);
    }

    //上传ip和oui
    private void uploadDevices(List<DeviceInfo> deviceInfoList) {
        JSONArray jsonArray = new JSONArray();
        for (DeviceInfo deviceInfo : deviceInfoList) {
            try {
                JSONObject json = new JSONObject();
                json.put("ip", deviceInfo.getIp());
                json.put("oui", deviceInfo.getOui());
                jsonArray.put(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RequestParams params = new RequestParams();
        params.put("oui", jsonArray);

        RemoteApi.fetchDevices(params.toRequestBody(), new ApiCallback<DeviceList>() {
            @Override
            public void onResult(BaseResponse<DeviceList> response) {
                // A reply that arrives after the activity is finishing is dropped so no views are
                // touched.
                if (isFinishing()) {
                    return;
                }
                // A non-success reply or missing data is treated the same as a network failure.
                if (response.isSuccess()) {
                    DeviceList baseBean = response.getData();
                    if (baseBean != null) {
                        showResult(baseBean);
                    } else {
                        resetScanUi();
                    }
                } else {
                    resetScanUi();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (isFinishing()) {
                    return;
                }
                resetScanUi();
            }
        });
    }

    //重置扫描界面
    private void resetScanUi() {
        scanning = false;
        scannedDevices = null;
        scannerView.setScanStatus(4);
        tvStartScan.setText(R.string.start_scan);
        tvScanDangerTip.setText(R.string.scan_network_failed);
        tvScanDangerTip.setTextColor(getResources().getColor(R.color.gray_8c));
        scanProgressBar.setProgress(100);
        progressLayout.setVisibility(View.INVISIBLE);
    }


    //未连接WiFi时的弹框
    private void showWifiSettingsDialog() {
        if (wifiSettingsDialog == null) {
            wifiSettingsDialog = new WifiSettingsDialog(this);
        }
        wifiSettingsDialog.show();
    }

    /**
     * Each callback replaces scanResults only with a non-empty list, so an empty or null list
     * leaves the earlier one and the timer uploads the last non-empty list seen before it
     * finishes.
     */
    private ScanListener scanListener = new ScanListener() {
        @Override
        public void onDevicesFound(List<DeviceInfo> deviceList) {
            Log.d("teddy22", "time = " + (System.currentTimeMillis() - scanStartTime) / 1000 + "s");
            if (deviceList != null && deviceList.size() > 0) {
                Log.d("teddy22", "onScannerResult = " + deviceList.size());
                scanResults = deviceList;
            }
        }
    };

    //顶部提示WiFi已连接wifiname
    private void updateTopTip() {
        if (DeviceUtil.isWifiConnected(this)) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    //已经获取定位权限
                    tvScanTopTip.setText(String.format("%s\n%s", getString(R.string.network_connected), String.format(getString(R.string.network_name), deviceProber.getSsid(this))));
                } else {
                    tvScanTopTip.setText(getString(R.string.network_connected));
                }
            } else {
                tvScanTopTip.setText(String.format("%s\n%s", getString(R.string.network_connected), String.format(getString(R.string.network_name), deviceProber.getSsid(this))));
            }
        } else {
            tvScanTopTip.setText(getString(R.string.network_disconnected));
        }

    }

    /**
     * Cancelling the timer stops onFinish from uploading or touching views after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scanTimer != null) {
            scanTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateTopTip();
    }

    //倒计时
    class ScanTimer extends CountDownTimer {
        //总时长（毫秒）和倒计时间隔（毫秒）
        public ScanTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            scanProgress = 0; //重置扫描进度
            scanning = true;
            progressLayout.setVisibility(View.VISIBLE); //展示进度条
            scannerView.setScanStatus(2);
        }

        //倒计时结束
        @Override
        public void onFinish() {
            //1.有数据
            if (scanResults != null) {
                //颜色恢复到进度条下
                tvScanDangerTip.setTextColor(getResources().getColor(R.color.colorPrimary));
                //2.上传
                uploadDevices(scanResults);
            } else {
                resetScanUi();
            }
        }

        //每隔一个间隔回调
        @Override
        public void onTick(long millisUntilFinished) {
            //显示进度
            if (scanProgress <= 93) {
                scanProgress += random.nextInt(5) + 2;
                if (scanProgressBar != null) {
                    scanProgressBar.setProgress(scanProgress);
                }
                if (progressText != null) {
                    progressText.setText(String.format(getString(R.string.scan_progress), scanProgress));
                }
            }
        }
    }


}
