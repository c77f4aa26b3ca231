package com.solralin.easyfind.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solralin.easyfind.R;

/**
 * Fills LocationFragment's bound fields and wires its five click targets.
 */
public class LocationFragment_ViewBinding implements Unbinder {
  private LocationFragment target;

  private View viewGetFriendLocation;

  private View viewWxInvate;

  private View viewAddAddress;

  private View viewGoAddFriend;

  private View viewMyTract;

  @UiThread
  public LocationFragment_ViewBinding(final LocationFragment target, View source) {
    this.target = target;

    View view;
    target.etFriendPhone = Utils.findRequiredViewAsType(source, R.id.et_friend_phone, "field 'etFriendPhone'", EditText.class);
    target.locationTime = Utils.findRequiredViewAsType(source, R.id.tv_loaction_time, "field 'locationTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_friend_location, "field 'tvGetFriendLocation' and method 'onViewClicked'");
    target.tvGetFriendLocation = Utils.castView(view, R.id.tv_get_friend_location, "field 'tvGetFriendLocation'", TextView.class);
    viewGetFriendLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx_invate, "field 'llWxInvate' and method 'onViewClicked'");
    target.llWxInvate = Utils.castView(view, R.id.ll_wx_invate, "field 'llWxInvate'", LinearLayout.class);
    viewWxInvate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'addFriends'");
    viewAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFriends();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_add_friend, "method 'goAddFriend'");
    viewGoAddFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mytract, "method 'onClickMyTract'");
    viewMyTract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyTract();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFriendPhone = null;
    target.locationTime = null;
    target.tvGetFriendLocation = null;
    target.tvAddress = null;
    target.llWxInvate = null;

    viewGetFriendLocation.setOnClickListener(null);
    viewGetFriendLocation = null;
    viewWxInvate.setOnClickListener(null);
    viewWxInvate = null;
    viewAddAddress.setOnClickListener(null);
    viewAddAddress = null;
    viewGoAddFriend.setOnClickListener(null);
    viewGoAddFriend = null;
    viewMyTract.setOnClickListener(null);
    viewMyTract = null;
  }
}
