/*
 * Binds each MyAddress to a row showing its name and address text, and passes the address of a
 * tapped row to an optional listener.
 */
package com.solralin.easyfind.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solralin.easyfind.R;
import com.solralin.easyfind.base.BaseAdapter;
import com.solralin.easyfind.entity.MyAddress;
import com.solralin.easyfind.holder.BaseViewHolder;

/**
 * One row per usual address: its name and its place; a tap goes to the listener.
 */
public class AddressAdapter extends BaseAdapter<MyAddress> {
    /**
     * Optional; while none is set, taps do nothing.
     */
    private OnItemClickListener listener;

    public AddressAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_address;
    }

    @Override
    public void bindData(BaseViewHolder holder, int index) {
        MyAddress address = items.get(index);
        ((TextView) holder.findView(R.id.tv_name)).setText(address.getName());
        ((TextView) holder.findView(R.id.tv_address)).setText(address.getAddress());
    }

    @Override
    public void onItemClick(int position) {
        if (listener != null) {
            // position indexes the same items list that bindData reads.
            listener.onItemClick(items.get(position));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MyAddress address);
    }
}
