/*
 * Draws ripples that spread out as circles from the view's centre. While running, waveRunnable
 * adds a Ripple about every speed ms. onDraw computes each ripple's radius from its age through
 * the interpolator, fades its alpha as the radius grows, drops ripples older than duration, and
 * redraws every 10 ms while any remain. stop clears every ripple at once. maxRadius follows the
 * view size times maxRadiusRate unless setMaxRadius fixes it.
 */
package com.solralin.easyfind.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 波纹效果
 */
public class WaveView extends View {

    /**
     * Color and style come from setColor and setStyle, but onDraw sets alpha for each ripple,
     * replacing the alpha of the chosen color.
     */
    private Paint paint;
    private Interpolator interpolator;  //插值器
    /**
     * 每个波纹从创建到消失的时间
     */
    private long duration = 3000;
    /**
     * 每隔speed生成一个波纹
     */
    private int speed = 1000;
    /**
     * Starts at 0, so the first addWave always passes the throttle.
     */
    private long lastWaveTime;  //上次添加波纹的时间
    private float maxRadius;    //波纹最大半径，最大为屏幕中心宽高中较小者的一半
    /**
     * Once true, onSizeChanged stops recomputing maxRadius.
     */
    private boolean maxRadiusSet;   //是否设置了波纹最大半径
    /**
     * Read only in onSizeChanged, so a new rate applies at the next size change; a 400 by 300 view
     * gives 300 * 0.85 / 2 = 127.5.
     */
    private float maxRadiusRate = 0.85f; //波纹扩散的最大半径占View的半径的比率
    private float initialRadius;  //波纹初始半径
    /**
     * Blocks a second start and is the only thing that ends the reposting loop.
     */
    private boolean running;
    private List<Ripple> waves = new ArrayList<Ripple>();
    /**
     * 添加波纹的任务
     */
    private Runnable waveRunnable = new Runnable() {
        @Override
        public void run() {
            // After stop, the pending post still runs once, sees running false and does not
            // repost.
            if (running) {
                addWave();
                postDelayed(waveRunnable, speed);   //每隔speed向waves中添加一个波纹对象
            }
        }
    };

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        interpolator = new LinearInterpolator();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private void addWave() {
        long currentTime = System.currentTimeMillis();
        // Throttle against calls closer than speed: with speed 1000, a stop and restart 400 ms
        // after the last ripple adds nothing now, and the repost adds one at 1400 ms.
        if (currentTime - lastWaveTime < speed) {
            return;
        }
        Ripple wave = new Ripple();
        waves.add(wave);
        // onDraw only keeps redrawing while the list is non-empty, so this call restarts drawing
        // after the list has emptied.
        invalidate();   //触发重绘
        lastWaveTime = currentTime;
    }

    public void start() {
        if (!running) {
            running = true;
            waveRunnable.run(); //开始添加波纹对象
        }
    }

    public void stop() {
        running = false;
        waves.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<Ripple> iterator = waves.iterator();
        while (iterator.hasNext()) {
            Ripple wave = iterator.next();
            float radius = wave.getRadius();
            // Ripples younger than duration are drawn; older ones are removed through the
            // iterator, which is safe during the loop.
            if (System.currentTimeMillis() - wave.startTime < duration) {
                paint.setAlpha(wave.getAlpha());
                // Integer division rounds the centre down, e.g. a width of 301 gives x = 150.
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
            } else {
                iterator.remove();
            }
        }
        if (waves.size() > 0) { //删除所有过期波纹后，重绘
            // About every 10 ms while ripples remain; the loop stops once the list is empty.
            postInvalidateDelayed(10);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusSet) {
            // With the default rate, a 400 by 300 view gets 300 * 0.85 / 2 = 127.5.
            maxRadius = Math.min(w, h) * maxRadiusRate / 2;
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * 设置波纹完成扩散的时间
     *
     * @param duration
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float radius) {
        this.initialRadius = radius;
    }

    /**
     * Null falls back to a linear interpolator, so getRadius always has one.
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (this.interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    /**
     * Fixes the radius, and later size changes no longer replace it.
     */
    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        maxRadiusSet = true;
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    /**
     * 波纹效果中的一个波纹
     */
    private class Ripple {
        /**
         * Creation time in milliseconds, the base for both radius and expiry.
         */
        private long startTime;

        Ripple() {
            startTime = System.currentTimeMillis();
        }

        /**
         * 根据扩散半径在最大与最小半径之间的比例，从255到0修改透明度
         *
         * @return 透明度
         */
        int getAlpha() {
            // Alpha falls from 255 to 0 as the radius grows from initialRadius to maxRadius; with
            // 0 and 100, a radius of 25 gives 255 - 63.75, cast to 191.
            float normalizedTime = (getRadius() - initialRadius) / (maxRadius - initialRadius);
            return (int) (255 - normalizedTime * 255);   //根据扩散的比例修改透明度
        }

        /**
         * Age over duration gives the time fraction, e.g. 1500 / 3000 = 0.5, which a linear
         * interpolator places halfway between the two radii.
         */
        float getRadius() {
            float normalizedTime = (System.currentTimeMillis() - startTime) * 1.0f / duration;  //计算扩散时间与总时间的比例
            return initialRadius + interpolator.getInterpolation(normalizedTime) * (maxRadius - initialRadius); //根据扩散时间比例计算当前半径
        }
    }
}
