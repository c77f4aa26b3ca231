/*
 * Connects LoginActivity's views and click handlers in ButterKnife's binding form. The constructor
 * finds each bound view in source and assigns it to the activity's field. For clickable views it
 * also attaches a DebouncingOnClickListener that calls the matching activity method, and keeps the
 * view here so unbind can detach it. unbind may run only once; afterwards the activity's fields
 * are null.
 */
package com.solralin.easyfind.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solralin.easyfind.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View btnSendView;

  private View btnLoginView;

  private View loginTipView;

  private View loginTipPayView;

  private View loginTipUserView;

  private View ivLoginBackView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is missing from the layout or the view has
    // another type.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editYzm = Utils.findRequiredViewAsType(source, R.id.edit_yzm, "field 'editYzm'", EditText.class);
    // The view is looked up once and serves both as the field and as the click target, which is
    // why the description names both.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'clickSendYzm'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
    btnSendView = view;
    // The debouncing listener collapses rapid repeat taps, so a double tap does not send two code
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSendYzm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'clickLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tip, "field 'loginTip' and method 'clickAgreement'");
    target.loginTip = Utils.castView(view, R.id.login_tip, "field 'loginTip'", TextView.class);
    loginTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tip_pay, "field 'loginTipPay' and method 'clickPayAgreement'");
    target.loginTipPay = Utils.castView(view, R.id.login_tip_pay, "field 'loginTipPay'", TextView.class);
    loginTipPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPayAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tip_user, "field 'loginTipUser' and method 'clickUserAgreement'");
    target.loginTipUser = Utils.castView(view, R.id.login_tip_user, "field 'loginTipUser'", TextView.class);
    loginTipUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_back, "field 'ivLoginBack' and method 'clickBack'");
    target.ivLoginBack = Utils.castView(view, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
    ivLoginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    // The checkbox is bound as a field only; LoginActivity sets its own listener.
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.editPhone = null;
    target.editYzm = null;
    target.btnSend = null;
    target.btnLogin = null;
    target.loginTip = null;
    target.loginTipPay = null;
    target.loginTipUser = null;
    target.ivLoginBack = null;
    target.cb_agree = null;

    // Each listener captures the final target, so it is removed to stop the views from holding the
    // activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    loginTipView.setOnClickListener(null);
    loginTipView = null;
    loginTipPayView.setOnClickListener(null);
    loginTipPayView = null;
    loginTipUserView.setOnClickListener(null);
    loginTipUserView = null;
    ivLoginBackView.setOnClickListener(null);
    ivLoginBackView = null;
  }
}
