/*
 * Lists the scanned devices with this phone first, then the gateway, then suspicious and then
 * normal devices. The devices arrive as a serializable "deviceList" extra and are sorted into
 * separate lists before being passed to DeviceAdapter in one call. Leaving by the toolbar or the
 * back key sets result 1001, which the scan screen uses to clear its kept result.
 */
package com.solralin.easyfind.ui.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.DeviceUtil;
import com.solralin.easyfind.app.probe.LanScanner;
import com.solralin.easyfind.ui.adapter.DeviceAdapter;
import com.solralin.easyfind.base.BaseAdapter;
import com.solralin.easyfind.base.BaseToolbarActivity;
import com.solralin.easyfind.entity.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class MCResultActivity extends BaseToolbarActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private List<DeviceInfo> deviceList;
    private List<DeviceInfo> sortedDevices = new ArrayList<>(); //已排序
    private List<DeviceInfo> suspiciousDevices = new ArrayList<>(); //可疑的设备
    private List<DeviceInfo> normalDevices = new ArrayList<>(); //正常的设备


    @Override
    public void initViews() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleView.setText("设备列表");
        deviceList = (List<DeviceInfo>) getIntent().getSerializableExtra("deviceList");

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        BaseAdapter<DeviceInfo> adapter = new DeviceAdapter(this);
        recyclerView.setAdapter(adapter);
        if (deviceList != null) {
            // This phone is built from its own WiFi IP and MAC and is always the first row.
            String ip = LanScanner.getWifiIp();
            String mac = LanScanner.getWifiMac(this);
            Log.d("teddy", "myIp = " + ip + " ,myMac = " + mac);
            DeviceInfo currentDevice = new DeviceInfo(ip, mac);
            currentDevice.setVendorcn(DeviceUtil.getVendorName());
            sortedDevices.add(currentDevice);
            //分类成网关设备、可疑设备、正常设备
            for (DeviceInfo device : deviceList) {
                // A device at the gateway IP is forced non-suspicious and placed right after this
                // phone, in line with the scan screen leaving one device out of its count for WiFi
                // sharing.
                if (device.getIp().equals(LanScanner.getGateway(this))) {
                    //wifi共享
                    device.setSuspicious(false);
                    sortedDevices.add(device);
                } else if (device.isSuspicious()) {
                    suspiciousDevices.add(device);
                } else {
                    normalDevices.add(device);
                }
            }
            //可疑 放在正常上面
            sortedDevices.addAll(suspiciousDevices);
            sortedDevices.addAll(normalDevices);
            adapter.addItems(sortedDevices);
            // Clearing the extra's list does not empty sortedDevices, which holds its own
            // references to the devices.
            deviceList.clear();
            deviceList = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mc_result;
    }

    @Override
    protected void onBackClick() {
        setResult(1001);
        finish();
    }

    /**
     * The back key takes the same path as toolbar back, so both return 1001.
     */
    @Override
    public void onBackPressed() {
        onBackClick();
    }
}
