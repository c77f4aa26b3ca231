/*
 * Lists trajectory choices whose names may hold both a title and a subtitle, with at most one row
 * highlighted. A click on another row moves the highlight, rebinds all rows and passes that row's
 * value to the listener; clicking the highlighted row does nothing. When selectable is false,
 * selectedPosition starts at -1, which matches no row, so nothing is highlighted until the first
 * click.
 */
package com.solralin.easyfind.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solralin.easyfind.R;
import com.solralin.easyfind.base.BaseAdapter;
import com.solralin.easyfind.holder.BaseViewHolder;
import com.solralin.easyfind.entity.Trajectory;

public class TrajectoryAdapter extends BaseAdapter<Trajectory> {
    public interface  OnTrajectorySelectListener {
        void onTrajectorySelected(int value);
    }

    private int selectedPosition = -1;
    private OnTrajectorySelectListener listener;

    public TrajectoryAdapter(Context context, boolean selectable) {
        super(context);
        if (selectable) {
            this.selectedPosition = 0;
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_trajectory;
    }

    @Override
    public void bindData(BaseViewHolder holder, int index) {
        TextView title = (TextView) holder.findView(R.id.itemName);
        TextView subtitle = (TextView) holder.findView(R.id.tvSubtitle);
        Trajectory trajectory = items.get(index);
        String s = trajectory.getName();
        if (!TextUtils.isEmpty(s)) {
            // A name with a newline becomes a large title and a small subtitle (empty when the
            // newline ends the name). Text after a second newline is ignored.
            if (s.contains("\n")) {
                // A limit of -1 keeps trailing empty strings, so "A\n" gives ["A", ""] and ss[1]
                // always exists.
                String[] ss = s.split("\n", -1);
                String a = ss[0];
                String b = ss[1];
                title.setText(a);
                subtitle.setText(b);
                // The single-argument setTextSize works in sp: 26 and 11 for two-line names, 14
                // for one line.
                title.setTextSize(26);
                subtitle.setTextSize(11);
                title.setVisibility(View.VISIBLE);
                subtitle.setVisibility(View.VISIBLE);
            } else {
                title.setText(s);
                title.setTextSize(14);
                title.setVisibility(View.VISIBLE);
                subtitle.setVisibility(View.GONE);
            }
        }
        // The highlighted row gets the checked background and white text on both views; every
        // other row is reset to the unchecked look, which a recycled holder needs.
        if (selectedPosition == index) {
            holder.itemView.setBackgroundResource(R.drawable.trajectory_checked_bg);
            title.setTextColor(context.getResources().getColor(R.color.white));
            subtitle.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.trajectory_unchecked_bg);
            title.setTextColor(context.getResources().getColor(R.color.text_black));
            subtitle.setTextColor(context.getResources().getColor(R.color.text_black));
        }
    }

    @Override
    public void onItemClick(int position) {
        // Returning early keeps a repeat click from redrawing the list or reporting the same value
        // again.
        if (selectedPosition == position) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
        if (listener != null) {
            Trajectory trajectory = items.get(position);
            listener.onTrajectorySelected(trajectory.getValue());
        }
    }

    public void setOnTrajectorySelectListener(OnTrajectorySelectListener listener) {
        this.listener = listener;
    }
}
