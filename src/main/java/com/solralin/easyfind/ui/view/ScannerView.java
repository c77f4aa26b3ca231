/*
 * Draws a scanner from two rings that spin in opposite directions around a centre icon.
 * setScanStatus chooses among four states: 1 spins slowly at 8000 ms per turn, 2 spins fast at
 * 2000 ms, 3 stops and hides the rings behind a connecting icon, and 4 does the same with an
 * offline icon. Construction enters state 1 and detaching from the window stops both animators.
 */
package com.solralin.easyfind.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solralin.easyfind.R;

public class ScannerView extends RelativeLayout {
    private ImageView clockwiseRing;
    private ImageView counterRing;
    private ImageView centerIcon;
    private ObjectAnimator clockwiseAnimator;
    private ObjectAnimator counterAnimator;


    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initAnimators() {
        // A linear interpolator with infinite restart keeps each turn at constant speed with no
        // easing where one turn joins the next.
        clockwiseAnimator = ObjectAnimator.ofFloat(clockwiseRing,
                "rotation", 0f, 360.0f);
        clockwiseAnimator.setInterpolator(new LinearInterpolator());
        clockwiseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        clockwiseAnimator.setRepeatMode(ValueAnimator.RESTART);

        // A negative end angle turns this ring counter-clockwise.
        counterAnimator = ObjectAnimator.ofFloat(counterRing,
                "rotation", 0f, -360.0f);
        counterAnimator.setInterpolator(new LinearInterpolator());
        counterAnimator.setRepeatCount(ValueAnimator.INFINITE);
        counterAnimator.setRepeatMode(ValueAnimator.RESTART);

    }


    /**
     * The views must be found before initAnimators targets them, and the animators must exist
     * before setScanStatus(1), since startAnimators does nothing while they are null.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_scanner_view, this, true);
        centerIcon = this.findViewById(R.id.center_icon);
        clockwiseRing = this.findViewById(R.id.clockwise_ring);
        counterRing = this.findViewById(R.id.counter_ring);
        initAnimators();
        setScanStatus(1);
    }

    /**
     * 启动动画
     *
     * @param duration 动画时间
     */
    private void startAnimators(long duration) {
        // Both animators are created together in initAnimators, so checking one covers both. A
        // running pair is ended and restarted from 0° with the new duration, e.g. switching from
        // state 1 to 2 restarts both rings at 2000 ms per turn.
        if (clockwiseAnimator != null) {
            if (clockwiseAnimator.isRunning()) {
                stopAnimators();
            }
            clockwiseAnimator.setDuration(duration);
            counterAnimator.setDuration(duration);
            clockwiseAnimator.start();
            counterAnimator.start();
        }
    }

    /**
     * 停止动画
     */
    private void stopAnimators() {
        if (clockwiseAnimator != null) {
            // end() moves each ring to its final angle of 360° or -360°, which looks the same as
            // 0°.
            clockwiseAnimator.end();
            counterAnimator.end();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The endless animators would otherwise keep running, and holding this view, after its
        // screen is gone.
        stopAnimators();
    }

    /**
     * 切换扫描状态
     *
     * @param stateNum 状态代码
     */
    public void setScanStatus(int stateNum) {
        // States 1 and 2 differ only in speed; any number other than 1 to 4 leaves the view
        // unchanged.
        if (stateNum == 1) {
            clockwiseRing.setVisibility(VISIBLE);
            counterRing.setVisibility(VISIBLE);
            centerIcon.setBackgroundResource(R.drawable.icon_scan_force);
            startAnimators(8000);

        } else if (stateNum == 2) {
            clockwiseRing.setVisibility(VISIBLE);
            counterRing.setVisibility(VISIBLE);
            centerIcon.setBackgroundResource(R.drawable.icon_scan_force);
            startAnimators(2000);

        } else if (stateNum == 3) {
            // Animators stop before the rings are hidden, so no invisible rotation keeps running.
            stopAnimators();
            clockwiseRing.setVisibility(INVISIBLE);
            counterRing.setVisibility(INVISIBLE);
            centerIcon.setBackgroundResource(R.drawable.icon_scan_connecting);

        } else if (stateNum == 4) {
            stopAnimators();
            clockwiseRing.setVisibility(INVISIBLE);
            counterRing.setVisibility(INVISIBLE);
            centerIcon.setBackgroundResource(R.drawable.icon_scan_offline);
        }
    }

}
