/*
 * Wires GuideActivity's annotated fields to the views in a source view tree and routes taps on the
 * skip button to clickSkip. The constructor looks up each required view by id and assigns it to
 * the activity, failing with the given description if a view is missing or has the wrong type.
 * unbind undoes this once: it nulls the fields and detaches the click listener. A second unbind
 * throws, because the first one clears target.
 */
package com.solralin.easyfind.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solralin.easyfind.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    /**
     * Kept so unbind can remove the listener attached here; the activity's own field is only
     * nulled.
     */
    private View btnSkipView;

    @UiThread
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.vp_guide_pager, "field 'viewPager2'", ViewPager2.class);
        view = Utils.findRequiredView(source, R.id.btn_skip_guide, "field 'btnSkip' and method 'clickSkip'");
        target.btnSkip = view;
        btnSkipView = view;
        // The debouncing listener filters rapid repeat taps before calling clickSkip.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSkip();
            }
        });
        target.dotView1 = Utils.findRequiredView(source, R.id.ac_guide_dot1, "field 'dotView1'");
        target.dotView2 = Utils.findRequiredView(source, R.id.ac_guide_dot2, "field 'dotView2'");
        target.dotView3 = Utils.findRequiredView(source, R.id.ac_guide_dot3, "field 'dotView3'");
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.adsView, "field 'adContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // target is cleared on the first unbind, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager2 = null;
        target.btnSkip = null;

        target.dotView1 = null;
        target.dotView2 = null;
        target.dotView3 = null;
        target.adContainer = null;

        btnSkipView.setOnClickListener(null);
        btnSkipView = null;
    }
}
