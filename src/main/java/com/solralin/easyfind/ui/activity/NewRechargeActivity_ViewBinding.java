/*
 * Connects NewRechargeActivity to its layout. The constructor looks up each view by id, casts it
 * to its field's type and sets click listeners that forward to clickUnlock, clickPayAgreement and
 * clickBack. unbind reverses this by clearing the fields and listeners, and a second unbind throws
 * IllegalStateException because target is then null.
 */
package com.solralin.easyfind.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunfusheng.marqueeview.MarqueeView;
import com.solralin.easyfind.R;

public class NewRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; after that, a null value marks the binding as cleared.
   */
  private NewRechargeActivity target;

  /**
   * Views that received a listener here are kept, so unbind can remove those listeners.
   */
  private View viewBtnUnlock;

  private View viewMemberSelectTip;

  private View viewMemberBack;

  @UiThread
  public NewRechargeActivity_ViewBinding(final NewRechargeActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails if the id is missing or the view has another type; the string
    // names the field in that error.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.llALifeLayout = Utils.findRequiredViewAsType(source, R.id.ll_a_life_layout, "field 'llALifeLayout'", LinearLayout.class);
    target.tvALifePrice = Utils.findRequiredViewAsType(source, R.id.tv_a_life_price, "field 'tvALifePrice'", TextView.class);
    target.tv_buy_user = Utils.findRequiredViewAsType(source, R.id.tv_buy_user, "field 'tv_buy_user'", TextView.class);
    target.priceRecyclerView = Utils.findRequiredViewAsType(source, R.id.price_recycler_view, "field 'priceRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_unlock, "field 'btnUnlock' and method 'clickUnlock'");
    target.btnUnlock = Utils.castView(view, R.id.btn_unlock, "field 'btnUnlock'", TextView.class);
    viewBtnUnlock = view;
    // DebouncingOnClickListener drops a click that comes right after an earlier one, so a fast
    // double tap calls clickUnlock once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUnlock();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_select_tip, "field 'memeberSelectTip' and method 'clickPayAgreement'");
    target.memeberSelectTip = Utils.castView(view, R.id.member_select_tip, "field 'memeberSelectTip'", TextView.class);
    viewMemberSelectTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPayAgreement();
      }
    });
    target.tvBothAgreeTip = Utils.findRequiredViewAsType(source, R.id.tv_both_agree_tip, "field 'tvBothAgreeTip'", TextView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.ll_title_bar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'll_title_bar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_member_back, "field 'id_member_back' and method 'clickBack'");
    target.id_member_back = Utils.castView(view, R.id.id_member_back, "field 'id_member_back'", ImageView.class);
    viewMemberBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above rejects any repeat call.
    this.target = null;

    target.nestedScrollView = null;
    target.llALifeLayout = null;
    target.tvALifePrice = null;
    target.tv_buy_user = null;
    target.priceRecyclerView = null;
    target.btnUnlock = null;
    target.memeberSelectTip = null;
    target.tvBothAgreeTip = null;
    target.marqueeView = null;
    target.ll_title_bar = null;
    target.id_member_back = null;

    // Removing the listeners drops their references to the activity.
    viewBtnUnlock.setOnClickListener(null);
    viewBtnUnlock = null;
    viewMemberSelectTip.setOnClickListener(null);
    viewMemberSelectTip = null;
    viewMemberBack.setOnClickListener(null);
    viewMemberBack = null;
  }
}
