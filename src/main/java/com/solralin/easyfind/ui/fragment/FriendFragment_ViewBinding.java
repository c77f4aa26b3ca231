/*
 * Connects FriendFragment's annotated view fields and click handlers to a view tree, and later
 * undoes that connection. The constructor looks up each required view by id in source, assigns
 * eleven fields on the target and attaches click listeners to eight views. It keeps those eight
 * views in private fields so unbind can detach them. unbind clears the stored target first, nulls
 * every bound field on it, then removes each listener, so it can run only once.
 */
package com.solralin.easyfind.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solralin.easyfind.R;

public class FriendFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it as the marker that binding is still
   * active.
   */
  private FriendFragment target;

  /**
   * Each of these eight fields holds a clicked view only so unbind can remove its listener. Two of
   * those views, free use and tip close, are also assigned to fragment fields.
   */
  private View viewAddFriend;

  private View viewOneKeyHelp;

  private View viewLocationMe;

  private View viewNewFriend;

  private View viewTipClose;

  private View viewFreeUse;

  private View viewScanner;

  private View viewMessage;

  @UiThread
  public FriendFragment_ViewBinding(final FriendFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type, so a layout mismatch shows up here rather than as a later null.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_friend, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_free_use, "field 'freeUseLayout' and method 'goFreeUseTrack'");
    target.freeUseLayout = view;
    viewFreeUse = view;
    // DebouncingOnClickListener drops clicks that arrive right after one is handled, until the
    // main thread has moved on, so a double tap does not open a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goFreeUseTrack();
      }
    });
    target.userRemark = Utils.findRequiredViewAsType(source, R.id.going_text, "field 'userRemark'", TextView.class);
    target.tvLocationTime = Utils.findRequiredViewAsType(source, R.id.tv_loaction_time, "field 'tvLocationTime'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.dotView = Utils.findRequiredViewAsType(source, R.id.dot, "field 'dotView'", ImageView.class);
    target.homeAd = Utils.findRequiredViewAsType(source, R.id.home_ad, "field 'homeAd'", ImageView.class);
    target.homeTipContainer = Utils.findRequiredViewAsType(source, R.id.home_tip_container, "field 'homeTipContainer'", ViewGroup.class);
    // This view is needed both as an ImageView field and as a click target, so it is found once as
    // a plain view and then cast, with castView checking the type.
    view = Utils.findRequiredView(source, R.id.iv_tip_img_close, "field 'ivTipClose' and method 'closeHomeTip'");
    target.ivTipClose = Utils.castView(view, R.id.iv_tip_img_close, "field 'ivTipClose'", ImageView.class);
    viewTipClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeHomeTip();
      }
    });
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_mainicon, "field 'ivUserImg'", ImageView.class);
    // Views bound only for a click handler are not assigned to the fragment; only the listener and
    // the private field reference them.
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'clickAddFriend'");
    viewAddFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mylocation, "method 'locationMeLayout'");
    viewLocationMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.locationMeLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_new_friend, "method 'goNewFriendPage'");
    viewNewFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goNewFriendPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scanner, "method 'goScanner'");
    viewScanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goScanner();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_onekey_help, "method 'oneKeyHelp'");
    viewOneKeyHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oneKeyHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'messageImgClick'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.messageImgClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.recyclerView = null;
    target.freeUseLayout = null;
    target.userRemark = null;
    target.tvLocationTime = null;
    target.tvUserAddress = null;
    target.dotView = null;
    target.homeAd = null;
    target.homeTipContainer = null;
    target.ivTipClose = null;
    target.ivUserImg = null;

    // Listeners are removed as well as references dropped, so a view that outlives the binding no
    // longer calls into the fragment.
    viewFreeUse.setOnClickListener(null);
    viewFreeUse = null;
    viewTipClose.setOnClickListener(null);
    viewTipClose = null;
    viewAddFriend.setOnClickListener(null);
    viewAddFriend = null;
    viewLocationMe.setOnClickListener(null);
    viewLocationMe = null;
    viewNewFriend.setOnClickListener(null);
    viewNewFriend = null;
    viewScanner.setOnClickListener(null);
    viewScanner = null;
    viewOneKeyHelp.setOnClickListener(null);
    viewOneKeyHelp = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
  }
}
