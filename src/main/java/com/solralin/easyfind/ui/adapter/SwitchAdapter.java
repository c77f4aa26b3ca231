/*
 * Shows one row per contact with two switches, for welcome and goodbye, that write their state
 * straight back into that row's SwitchBean. The label is the bean's remark, or its mobile number
 * when the remark is empty. Edits live only in the beans held in items, so getItems later returns
 * the changed flags.
 */
package com.solralin.easyfind.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.solralin.easyfind.R;
import com.solralin.easyfind.base.BaseAdapter;
import com.solralin.easyfind.holder.BaseViewHolder;
import com.solralin.easyfind.entity.SwitchBean;

public class SwitchAdapter extends BaseAdapter<SwitchBean> {

    public SwitchAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_switch;
    }

    @Override
    public void bindData(BaseViewHolder holder, int index) {
        TextView tvRemark = (TextView) holder.findView(R.id.tvMobile);
        Switch swWelcome = (Switch) holder.findView(R.id.swWelcome);
        Switch swGoodbye = (Switch) holder.findView(R.id.swGoodbye);

        // Made final so the listeners below can capture it; each listener changes only the bean
        // bound here.
        final SwitchBean bean = items.get(index);
        String remark = bean.getRemark();
        if (TextUtils.isEmpty(remark)) {
            tvRemark.setText(bean.getMobile());
        } else {
            tvRemark.setText(remark);
        }
        // Flags are ints where 1 means on; any other value shows as off. The previous bean's
        // listeners are removed first, so setting a recycled row's state leaves that bean alone.
        swWelcome.setOnCheckedChangeListener(null);
        swGoodbye.setOnCheckedChangeListener(null);
        swWelcome.setChecked(bean.getEntry() == 1);
        swGoodbye.setChecked(bean.getLeave() == 1);
        swWelcome.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores 1 for on and 0 for off, matching how the flags are read above.
                bean.setEntry(isChecked ? 1 : 0);
            }
        });
        swGoodbye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setLeave(isChecked ? 1 : 0);
            }
        });
    }
}
