package com.solralin.easyfind.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solralin.easyfind.R;
import com.solralin.easyfind.base.BaseAdapter;
import com.solralin.easyfind.entity.RequestData;
import com.solralin.easyfind.holder.BaseViewHolder;

/**
 * One row per invitation received, with accept and refuse.
 */
public class RequestAdapter extends BaseAdapter<RequestData.RequestBean> {
    private AnswerListener listener;

    public RequestAdapter(Context context) {
        super(context);
    }

    public void setListener(AnswerListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_request;
    }

    @Override
    public void bindData(BaseViewHolder holder, int index) {
        final RequestData.RequestBean bean = items.get(index);
        ((TextView) holder.findView(R.id.tv_mobile)).setText(bean.getMobile());
        holder.findView(R.id.btn_accept).setOnClickListener(v -> listener.onAnswer(bean, true));
        holder.findView(R.id.btn_refuse).setOnClickListener(v -> listener.onAnswer(bean, false));
    }

    public interface AnswerListener {
        void onAnswer(RequestData.RequestBean request, boolean accept);
    }
}
