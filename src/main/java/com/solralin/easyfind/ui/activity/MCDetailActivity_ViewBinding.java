/*
 * Connects MCDetailActivity's views and clicks in the same form as the other bindings. Five views
 * become activity fields. The open-camera row is both a field and a click target, while the two
 * report buttons are click targets only and get no field. unbind nulls the fields, removes the
 * three listeners and throws if it is called a second time.
 */
package com.solralin.easyfind.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solralin.easyfind.R;

public class MCDetailActivity_ViewBinding implements Unbinder {
  private MCDetailActivity target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  private View rlOpenCameraView;

  private View suspiciousReportButtonView;

  private View normalReportButtonView;

  @UiThread
  public MCDetailActivity_ViewBinding(final MCDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvIpAddress = Utils.findRequiredViewAsType(source, R.id.tv_ip_address, "field 'tvIpAddress'", TextView.class);
    target.tvMacAddress = Utils.findRequiredViewAsType(source, R.id.tv_mac_address, "field 'tvMacAddress'", TextView.class);
    target.tvDeviceBrand = Utils.findRequiredViewAsType(source, R.id.tv_device_brand, "field 'tvDeviceBrand'", TextView.class);
    target.rlSuspiciousLayout = Utils.findRequiredViewAsType(source, R.id.rl_suspicious_layout, "field 'rlSuspiciousLayout'", RelativeLayout.class);
    // The row is looked up once and used both for the field and for the click that calls
    // clickOpenCamera.
    view = Utils.findRequiredView(source, R.id.rl_open_camera_layout, "field 'rlOpenCameraLayout' and method 'clickOpenCamera'");
    target.rlOpenCameraLayout = Utils.castView(view, R.id.rl_open_camera_layout, "field 'rlOpenCameraLayout'", RelativeLayout.class);
    rlOpenCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOpenCamera();
      }
    });
    // Both report buttons pass the clicked view p0, so btnReportDevice can tell them apart by id.
    view = Utils.findRequiredView(source, R.id.btn_suspicious_report, "method 'btnReportDevice'");
    suspiciousReportButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnReportDevice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_normal_report, "method 'btnReportDevice'");
    normalReportButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnReportDevice(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MCDetailActivity target = this.target;
    // target doubles as the cleared marker, so a repeat call fails here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIpAddress = null;
    target.tvMacAddress = null;
    target.tvDeviceBrand = null;
    target.rlSuspiciousLayout = null;
    target.rlOpenCameraLayout = null;

    // Each listener captures the final target, so it is removed to stop the views from holding the
    // activity.
    rlOpenCameraView.setOnClickListener(null);
    rlOpenCameraView = null;
    suspiciousReportButtonView.setOnClickListener(null);
    suspiciousReportButtonView = null;
    normalReportButtonView.setOnClickListener(null);
    normalReportButtonView = null;
  }
}
