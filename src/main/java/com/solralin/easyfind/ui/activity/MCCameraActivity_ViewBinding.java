/*
 * Binds MCCameraActivity's container FrameLayout from source and clears it on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.solralin.easyfind.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solralin.easyfind.R;

public class MCCameraActivity_ViewBinding implements Unbinder {
  private MCCameraActivity target;

  @UiThread
  public MCCameraActivity_ViewBinding(MCCameraActivity target, View source) {
    this.target = target;

    // Fails if the layout has no container view or it is not a FrameLayout.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
