/*
 * Shows a list of drawable ids as guide pages, setting each id on the row's image view. A tap on a
 * page is passed to the optional Listener with that page's position.
 */
package com.solralin.easyfind.base.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.solralin.easyfind.R;
import com.solralin.easyfind.base.BaseAdapter;
import com.solralin.easyfind.holder.BaseViewHolder;

import java.util.List;

/**
 * The guide's pages, one image each; a tap on a page asks the listener for the next one.
 */
public class GuideAdapter extends BaseAdapter<Integer> {
    private Listener listener;

    public GuideAdapter(Context context) {
        super(context);
    }

    public void setData(List<Integer> imageIds) {
        // Clearing first makes each call replace the pages rather than append to them.
        items.clear();
        addItems(imageIds);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_guide;
    }

    @Override
    public void bindData(BaseViewHolder holder, int index) {
        ImageView imageView = (ImageView) holder.findView(R.id.iv_guide);
        // Each item is a drawable resource id, given straight to setImageResource.
        imageView.setImageResource(items.get(index));
    }

    @Override
    public void onItemClick(int position) {
        // With no listener set, taps are ignored.
        if (listener != null) {
            listener.onGuidePageNext(position);
        }
    }

    public interface Listener {
        void onGuidePageNext(int index);
    }
}
