/*
 * Binds MCResultActivity's RecyclerView from the layout and clears it again on unbind, which
 * throws if called a second time.
 */
package com.solralin.easyfind.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solralin.easyfind.R;

public class MCResultActivity_ViewBinding implements Unbinder {
  private MCResultActivity target;

  @UiThread
  public MCResultActivity_ViewBinding(MCResultActivity target, View source) {
    this.target = target;

    // Fails at bind time when the layout has no recycler_view or it is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
