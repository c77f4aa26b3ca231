package com.solralin.easyfind.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.DateFormatUtil;
import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.base.BaseAdapter;
import com.solralin.easyfind.entity.Friend;
import com.solralin.easyfind.entity.Location;
import com.solralin.easyfind.holder.BaseViewHolder;

/**
 * Home tab's friend list: the note or else the number, the last reported address and its time. A
 * tap opens that friend's track.
 */
public class FriendAdapter extends BaseAdapter<Friend> {

    public FriendAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_friend;
    }

    @Override
    public void bindData(BaseViewHolder holder, int index) {
        TextView name = (TextView) holder.findView(R.id.tv_friend_name);
        TextView address = (TextView) holder.findView(R.id.tv_friend_address);
        TextView time = (TextView) holder.findView(R.id.tv_friend_time);
        Friend friend = items.get(index);
        name.setText(TextUtils.isEmpty(friend.getNote()) ? friend.getMobile() : friend.getNote());
        Location location = friend.getLocation();
        // A friend who has not reported yet has no location.
        if (location == null || TextUtils.isEmpty(location.getAddress())) {
            address.setText(R.string.no_location);
            time.setText("");
        } else {
            address.setText(location.getAddress());
            // post_at is in seconds, as LocationService reports it.
            time.setText(DateFormatUtil.formatMonthDayTime(location.getPost_at() * 1000));
        }
    }

    @Override
    public void onItemClick(int position) {
        IntentUtil.startTrack(context, items.get(position).getMobile());
    }
}
