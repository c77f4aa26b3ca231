/*
 * Shows one DeviceInfo passed as the serializable intent extra deviceInfo: its IP, its OUI, its
 * vendor name and, for a suspicious device, an open-camera row. initData reads the extra and sets
 * the title, and initViews fills the views from it, so the views are filled only if deviceInfo is
 * already set when initViews runs. Both report buttons share one handler that turns the pressed
 * button into a suspicious flag for sendReport.
 */
package com.solralin.easyfind.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.solralin.easyfind.R;
import com.solralin.easyfind.net.api.RequestParams;
import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.base.BaseToolbarActivity;
import com.solralin.easyfind.entity.DeviceInfo;

public class MCDetailActivity extends BaseToolbarActivity {

    @BindView(R.id.tv_ip_address)
    TextView tvIpAddress;
    @BindView(R.id.tv_mac_address)
    TextView tvMacAddress;
    @BindView(R.id.tv_device_brand)
    TextView tvDeviceBrand;
    @BindView(R.id.rl_suspicious_layout)
    RelativeLayout rlSuspiciousLayout;
    @BindView(R.id.rl_open_camera_layout)
    RelativeLayout rlOpenCameraLayout;
    private DeviceInfo deviceInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mc_detail;
    }

    @Override
    public void initViews() {
        if (deviceInfo != null) {
            tvIpAddress.setText(deviceInfo.getIp());
            // The MAC address label shows the OUI value.
            tvMacAddress.setText(deviceInfo.getOui());
            // The brand uses the Chinese vendor name first, then the vendor name, and "未知" when
            // both are empty or null.
            if (!TextUtils.isEmpty(deviceInfo.getVendorcn())) {
                tvDeviceBrand.setText(deviceInfo.getVendorcn());
            } else {
                if (!TextUtils.isEmpty(deviceInfo.getVendor())) {
                    tvDeviceBrand.setText(deviceInfo.getVendor());
                } else {
                    tvDeviceBrand.setText("未知");
                }
            }

            // The suspicious layout is always hidden here, while the open-camera row follows the
            // device's suspicious flag.
            rlSuspiciousLayout.setVisibility(View.GONE);
            if (deviceInfo.isSuspicious()) {
                rlOpenCameraLayout.setVisibility(View.VISIBLE);
            } else {
                rlOpenCameraLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleView.setText("设备信息");
        deviceInfo = (DeviceInfo) getIntent().getSerializableExtra("deviceInfo");
    }

    @OnClick({R.id.btn_suspicious_report, R.id.btn_normal_report})
    public void btnReportDevice(View view) {
        boolean suspicious;
        // Only the suspicious-report button yields true; the normal-report button and any other id
        // yield false.
        switch (view.getId()) {
            case R.id.btn_suspicious_report:
                suspicious = true;
                break;
            default:
                suspicious = false;
                break;
        }
        sendReport(suspicious);
    }

    private void sendReport(boolean suspicious) {
        showLoading();
        RequestParams requestParams = new RequestParams();
        // Builds the OUI, a fixed Android device type and the flag; deviceInfo must be non-null at
        // this point.
        requestParams.put("oui", deviceInfo.getOui());
        requestParams.put("device_type", "Android");
        requestParams.put("suspicious", suspicious);
    }

    @OnClick(R.id.rl_open_camera_layout)
    public void clickOpenCamera() {
        IntentUtil.openCameraPage(this);
    }

}
