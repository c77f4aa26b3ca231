/*
 * Binds MainActivity's views in the constructor. It looks up the bottom navigation, the two tab
 * icons and the two tab rows as required views. It attaches a debouncing click listener to three
 * rows, and each one calls onViewClicked with the tapped view. unbind nulls the target's fields,
 * detaches the listeners and drops its own references; a second call throws.
 */
package com.solralin.easyfind.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solralin.easyfind.R;

/**
 * Fills MainActivity's bound fields and sends the three tab buttons to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already released.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove this row's listener.
   */
  private View viewLove;

  private View viewMine;

  private View viewLocation;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field text when the id is missing from the
    // layout, so every view here must be present.
    target.bottomNavView = Utils.findRequiredViewAsType(source, R.id.bottom_nav_view, "field 'bottomNavView'", BottomNavigationView.class);
    target.ivLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'ivLove'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_love, "field 'llLove' and method 'onViewClicked'");
    target.llLove = Utils.castView(view, R.id.ll_love, "field 'llLove'", LinearLayout.class);
    viewLove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'onViewClicked'");
    target.llMine = Utils.castView(view, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    viewMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The location row gets a click handler but no field on the target.
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavView = null;
    target.ivLove = null;
    target.llLove = null;
    target.ivMine = null;
    target.llMine = null;

    viewLove.setOnClickListener(null);
    viewLove = null;
    viewMine.setOnClickListener(null);
    viewMine = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
  }
}
