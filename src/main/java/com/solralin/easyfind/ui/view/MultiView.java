/*
 * Inflates layout_suspension_view into a RelativeLayout and offers setters for its icon and notice
 * text. Each setter checks for null, so it does nothing if the layout lacks the matching view id.
 */
package com.solralin.easyfind.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solralin.easyfind.R;

public class MultiView extends RelativeLayout {
    private ImageView iconView;
    private TextView noticeView;

    public MultiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Passing attachToRoot true adds the layout's children directly to this view.
        LayoutInflater.from(context).inflate(R.layout.layout_suspension_view, this, true);
        iconView = this.findViewById(R.id.icon_view);
        noticeView = this.findViewById(R.id.notice_view);
    }

    /**
     * The resource becomes the icon's background, not its image source, so it is drawn to the
     * view's bounds.
     */
    public void setImageViewResource(int resId){
        if(iconView!=null){
            iconView.setBackgroundResource(resId);
        }
    }

    public void setNoticeText(String text){
        if(noticeView!=null) {
            noticeView.setText(text);
        }
    }

    /**
     * The int is read as a string resource id, so passing a plain number to show it fails the
     * resource lookup rather than showing the digits.
     */
    public void setNoticeText(int resId){
        if(noticeView!=null) {
            noticeView.setText(resId);
        }
    }
}
