/*
 * Finds TrackActivity's views in an inflated layout and stores them in the activity's fields. It
 * also wires four clickable views to the activity's click handlers, and unbind later undoes both.
 * The constructor has to run after the layout exists, because each lookup fails when its id is not
 * found in source. unbind can run only once: it nulls target, so a second call throws.
 */
package com.solralin.easyfind.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.solralin.easyfind.R;

public class TrackActivity_ViewBinding implements Unbinder {
    private TrackActivity target;

    /**
     * These are the views that got click listeners. They are kept so unbind can detach those
     * listeners; views bound only to a field need no such record.
     */
    private View btnUnlockVipView;
    private View ivBtnMoveView;
    private View startTimeView;
    private View endTimeView;

    @UiThread
    public TrackActivity_ViewBinding(TrackActivity target, View source) {
        this.target = target;

        // Each lookup is by id inside source and casts the result to the field's type. The quoted
        // description is used only to word the error raised when the view is missing or has the
        // wrong type.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.recentTrackView = Utils.findRequiredViewAsType(source, R.id.recent_track, "field 'recentTrackView'", CardView.class);
        // This id serves both a field and a click method. So the view is found once, cast for the
        // field, remembered for unbind and then given its listener.
        View view = Utils.findRequiredView(source, R.id.btn_unlock_vip, "field 'btnUnlockVip' and method 'clickUnlockVip'");
        target.btnUnlockVip = Utils.castView(view, R.id.btn_unlock_vip, "field 'btnUnlockVip'", ImageView.class);
        btnUnlockVipView = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still being handled, so a fast double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickUnlockVip();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_move, "field 'ivBtnMove' and method 'clickMove'");
        target.ivBtnMove = Utils.castView(view, R.id.iv_btn_move, "field 'ivBtnMove'", ImageView.class);
        ivBtnMoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMove();
            }
        });

        // The title text views only get fields; the time views next to them also get click
        // handlers.
        target.idActivityOtherLocationStartTitle = Utils.findRequiredViewAsType(source, R.id.id_activity_other_location_start_title, "field 'idActivityOtherLocationStartTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_activity_other_location_start_time, "field 'idActivityOtherLocationStartTime' and method 'clickStartTime'");
        target.idActivityOtherLocationStartTime = Utils.castView(view, R.id.id_activity_other_location_start_time, "field 'idActivityOtherLocationStartTime'", TextView.class);
        startTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickStartTime();
            }
        });
        target.idActivityOtherLocationEndTitle = Utils.findRequiredViewAsType(source, R.id.id_activity_other_location_end_title, "field 'idActivityOtherLocationEndTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_activity_other_location_end_time, "field 'idActivityOtherLocationEndTime' and method 'clickEndTime'");
        target.idActivityOtherLocationEndTime = Utils.castView(view, R.id.id_activity_other_location_end_time, "field 'idActivityOtherLocationEndTime'", TextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEndTime();
            }
        });
        target.rlRecentTrack = Utils.findRequiredViewAsType(source, R.id.rl_recent_track, "field 'rlRecentTrack'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read and cleared before any other work. A repeated unbind then finds null and
        // throws instead of quietly clearing fields a second time.
        TrackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields read as null, so code that runs later in the
        // activity must not rely on them.
        target.mapView = null;
        target.recyclerView = null;
        target.recentTrackView = null;
        target.btnUnlockVip = null;
        target.ivBtnMove = null;
        target.idActivityOtherLocationStartTitle = null;
        target.idActivityOtherLocationStartTime = null;
        target.idActivityOtherLocationEndTitle = null;
        target.idActivityOtherLocationEndTime = null;
        target.rlRecentTrack = null;

        // The anonymous listeners hold target. Removing them from the views stops the views from
        // keeping the activity reachable.
        btnUnlockVipView.setOnClickListener(null);
        btnUnlockVipView = null;
        ivBtnMoveView.setOnClickListener(null);
        ivBtnMoveView = null;
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
    }
}
