/*
 * Binds MCMainActivity's views from the inflated layout and wires the start button to
 * clickStartScan. The constructor looks up each required view by id, casting it to its field type,
 * and keeps the start button so unbind can detach its click listener; unbind then nulls every
 * bound field and may run only once.
 */
package com.solralin.easyfind.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solralin.easyfind.R;
import com.solralin.easyfind.ui.view.ScannerView;

public class MCMainActivity_ViewBinding implements Unbinder {
  private MCMainActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View startScanView;

  @UiThread
  public MCMainActivity_ViewBinding(final MCMainActivity target, View source) {
    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'scannerView'", ScannerView.class);
    View view;
    // The description string names both the field and the click method, since the one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.tv_start_scan, "field 'tvStartScan' and method 'clickStartScan'");
    target.tvStartScan = Utils.castView(view, R.id.tv_start_scan, "field 'tvStartScan'", TextView.class);
    startScanView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling clickStartScan; the
    // scanning check in startScan guards any tap that gets through during a scan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStartScan();
      }
    });
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.scanProgressBar = Utils.findRequiredViewAsType(source, R.id.scan_progress_bar, "field 'scanProgressBar'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    target.tvScanDangerTip = Utils.findRequiredViewAsType(source, R.id.tv_scan_danger_tip, "field 'tvScanDangerTip'", TextView.class);
    target.tvScanTopTip = Utils.findRequiredViewAsType(source, R.id.tv_scan_top_tip, "field 'tvScanTopTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCMainActivity target = this.target;
    // A second unbind throws instead of clearing fields twice; target is nulled first to mark the
    // binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.scannerView = null;
    target.tvStartScan = null;
    target.progressLayout = null;
    target.scanProgressBar = null;
    target.progressText = null;
    target.tvScanDangerTip = null;
    target.tvScanTopTip = null;

    startScanView.setOnClickListener(null);
    startScanView = null;
  }
}
