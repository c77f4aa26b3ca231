package com.solralin.easyfind.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

/**
 * A {@link TextureView} that can be adjusted to a specified aspect ratio.
 */
public class AutoFitTextureView extends TextureView {

    private int ratioWidth = 0;//画面宽高比的宽
    private int ratioHeight = 0;//画面宽高比的高

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置宽高比
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. Note that the actual sizes of parameters don't matter, that
     * is, calling setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
     *
     * @param width  宽.
     * @param height 高.
     */
    public void setAspectRatio(int width, int height) {
        // Zero is accepted and means no ratio; onMeasure then uses the full space it is given.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    /**
     * Takes the largest size with the ratio that fits the bounds, using integer division. For
     * bounds of 720x1520 and a 3:4 ratio, 720 < 1520*3/4 = 1140, so the result is 720x960.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int outerWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int outerHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(outerWidth, outerHeight);
        } else {
            //ratio 做瘦长画面增加的空间，现将其Size大小拉宽到外部容器大小
            //比如屏幕大小是720*1520 视图尺寸是352*288的长画面
            //首先将宽度拉宽到屏幕宽度720，高度上viewWidth/viewHeight=352/288，viewHeight=viewWidth*288/352
            if (outerWidth < outerHeight * ratioWidth / ratioHeight) {
                setMeasuredDimension(outerWidth, outerWidth * ratioHeight / ratioWidth);
            } else {
                setMeasuredDimension(outerHeight * ratioWidth / ratioHeight, outerHeight);
            }
        }
    }
}
