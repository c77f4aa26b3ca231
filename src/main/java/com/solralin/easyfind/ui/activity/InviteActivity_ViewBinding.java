/*
 * Binds InviteActivity's four annotated fields to views in a source tree and routes taps on four
 * buttons to their handlers. The constructor looks up each view by id and assigns the fields,
 * failing with the described field or method when a view is missing or has the wrong type. Each
 * button gets a debouncing click listener that calls the matching activity method. The query view
 * serves both as the tvPhoneAdd field and as the addFromPhone button. unbind clears the fields and
 * listeners once, and a second call throws.
 */
package com.solralin.easyfind.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solralin.easyfind.R;

public class InviteActivity_ViewBinding implements Unbinder {
    private InviteActivity target;

    /**
     * References to the four clickable views, kept only so unbind can detach their listeners. The
     * activity holds no field for three of them.
     */
    private View addFromPhoneView;
    private View contactBtnView;
    private View backImgView;
    private View addFromWxView;

    @UiThread
    public InviteActivity_ViewBinding(final InviteActivity target, View source) {
        this.target = target;

        View view;
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.ac_invite_phone_input, "field 'editPhone'", EditText.class);
        target.addLayout = Utils.findRequiredViewAsType(source, R.id.ac_invite_add, "field 'addLayout'", RelativeLayout.class);
        target.tvPhoneValue = Utils.findRequiredViewAsType(source, R.id.ac_invite_phone, "field 'tvPhoneValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ac_invite_query, "field 'tvPhoneAdd' and method 'addFromPhone'");
        // castView checks that the view already found is a TextView before it is stored as
        // tvPhoneAdd.
        target.tvPhoneAdd = Utils.castView(view, R.id.ac_invite_query, "field 'tvPhoneAdd'", TextView.class);
        addFromPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addFromPhone();
            }
        });
        // The contact, back and WeChat buttons are bound for clicks only; each gets its own
        // debouncing listener that calls the named method.
        view = Utils.findRequiredView(source, R.id.ac_invite_addfriend_contact, "method 'clickContactBtn'");
        contactBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickContactBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.ac_invite_back, "method 'clickBackImg'");
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBackImg();
            }
        });
        view = Utils.findRequiredView(source, R.id.ac_invite_add_wechat, "method 'addFromWx'");
        addFromWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addFromWx();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteActivity target = this.target;
        // target is cleared on the first unbind, so a repeat call fails here.
        if (target ==null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPhone = null;
        target.addLayout = null;
        target.tvPhoneValue = null;
        target.tvPhoneAdd = null;

        // Removing the listeners stops these views from calling into the activity after unbind.
        addFromPhoneView.setOnClickListener(null);
        addFromPhoneView = null;
        contactBtnView.setOnClickListener(null);
        contactBtnView = null;
        backImgView.setOnClickListener(null);
        backImgView = null;
        addFromWxView.setOnClickListener(null);
        addFromWxView = null;
    }
}
