/*
 * Shows scanned network devices, one row each, with the IP, the vendor name and a type label and
 * icon. The gateway address is read once when the adapter is built and compared with each row's IP
 * to mark the router. Tapping a row opens the detail screen for that device.
 */
package com.solralin.easyfind.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.solralin.easyfind.R;
import com.solralin.easyfind.app.probe.LanScanner;
import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.base.BaseAdapter;
import com.solralin.easyfind.holder.BaseViewHolder;
import com.solralin.easyfind.entity.DeviceInfo;

public class DeviceAdapter extends BaseAdapter<DeviceInfo> {
    private String gatewayIp = "";

    public DeviceAdapter(Context context) {
        super(context);
        gatewayIp = LanScanner.getGateway(context);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_device;
    }

    @Override
    public void bindData(BaseViewHolder holder, int index) {
        TextView ip = (TextView) holder.findView(R.id.itemIP);
        TextView vendor = (TextView) holder.findView(R.id.itemVendor);
        TextView tipType = (TextView) holder.findView(R.id.tipType);
        ImageView imgType = (ImageView) holder.findView(R.id.imgType);
        DeviceInfo deviceInfo = items.get(index);
        ip.setText(deviceInfo.getIp());
        // Prefers the vendorcn name and falls back to vendor when vendorcn is null or empty.
        if (!TextUtils.isEmpty(deviceInfo.getVendorcn())) {
            vendor.setText(deviceInfo.getVendorcn());
        } else {
            vendor.setText(deviceInfo.getVendor());
        }
        // The checks run in a fixed order: position 0 is always labelled as this device, then a
        // row whose IP equals the gateway is the router, then the suspicious flag, then the brand.
        // A suspicious device at the gateway address therefore still shows as the router.
        if (index == 0) {
            tipType.setText("本机");
            imgType.setBackgroundResource(R.drawable.ic_phone);
            tipType.setBackgroundResource(R.drawable.device_brand_bg);
        } else if (gatewayIp.equals(deviceInfo.getIp())) {
            tipType.setText("路由器");
            imgType.setBackgroundResource(R.drawable.ic_router);
            tipType.setBackgroundResource(R.drawable.device_brand_bg);
        } else if (deviceInfo.isSuspicious()) {
            tipType.setText("可疑");
            imgType.setBackgroundResource(R.drawable.ic_suspicious);
            tipType.setBackgroundResource(R.drawable.device_type_bg);
        } else {
            // An empty or missing brand shows the unknown label. Four brand strings pick the TV,
            // phone, camera and notebook icons, and any other brand gets the suspicious icon while
            // keeping the neutral brand background.
            String brand = deviceInfo.getBrand();
            if (TextUtils.isEmpty(brand)) {
                tipType.setText("未知");
            } else {
                tipType.setText(brand);
            }
            tipType.setBackgroundResource(R.drawable.device_brand_bg);
            if ("电视".equals(brand)) {
                imgType.setBackgroundResource(R.drawable.ic_tv);
            } else if ("手机".equals(brand)) {
                imgType.setBackgroundResource(R.drawable.ic_phone);
            } else if ("摄像头".equals(brand)) {
                imgType.setBackgroundResource(R.drawable.ic_camera);
            } else if ("笔记本".equals(brand)) {
                imgType.setBackgroundResource(R.drawable.ic_notebook);
            } else {
                imgType.setBackgroundResource(R.drawable.ic_suspicious);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // The clicked position indexes items directly, so it must still be within the list.
        DeviceInfo deviceInfo = items.get(position);
        IntentUtil.openDeviceDetail(context, deviceInfo);
    }
}
