/*
 * Connects the four tappable views of SafyFragment to its single onViewClicked handler. Each view
 * is looked up as required, so a layout without one of the ids fails at bind time. Each listener
 * passes the clicked view on, so the handler can tell the four apart by id. The views are kept
 * only so unbind can remove their listeners. The fragment has no bound fields, so unbind has
 * nothing else to clear, and a second call throws.
 */
package com.solralin.easyfind.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solralin.easyfind.R;

public class SafyFragment_ViewBinding implements Unbinder {


    private SafyFragment target;
    @UiThread
    public SafyFragment_ViewBinding(SafyFragment target, View source) {
        this.target = target;

        // The local v is reused for each lookup; the named field keeps each view for unbind.
        View v = Utils.findRequiredView(source, R.id.iv_one, "method 'onViewClicked'");
        firstActionView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The view given to doClick is passed on, and its id chooses the branch in
                // onViewClicked.
                target.onViewClicked(v);
            }
        });
        v = Utils.findRequiredView(source, R.id.layout_usually, "method 'onViewClicked'");
        secondActionView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        v = Utils.findRequiredView(source, R.id.layout_night, "method 'onViewClicked'");
        thirdActionView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        v = Utils.findRequiredView(source, R.id.iv_four, "method 'onViewClicked'");
        fourthActionView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SafyFragment target = this.target;
        // Throws when unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Only the listeners need removing, since no fragment fields were set.
        firstActionView.setOnClickListener(null);
        firstActionView = null;
        secondActionView.setOnClickListener(null);
        secondActionView = null;
        thirdActionView.setOnClickListener(null);
        thirdActionView = null;
        fourthActionView.setOnClickListener(null);
        fourthActionView = null;
    }

    private View firstActionView;
    private View fourthActionView;
    private View secondActionView;
    private View thirdActionView;

}
