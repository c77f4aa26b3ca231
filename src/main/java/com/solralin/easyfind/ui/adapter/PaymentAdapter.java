/*
 * Lists the payment options and reports a tapped one to the listener set by setPaymentListener.
 */
package com.solralin.easyfind.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solralin.easyfind.R;
import com.solralin.easyfind.base.BaseAdapter;
import com.solralin.easyfind.entity.Payment;
import com.solralin.easyfind.holder.BaseViewHolder;

/**
 * The payments the server offers, one row each; a tap reports the payment to the listener.
 */
public class PaymentAdapter extends BaseAdapter<Payment> {
    public interface PaymentListener {
        void onPaymentSelected(Payment payment);
    }

    /**
     * Optional; taps are ignored while it is null.
     */
    private PaymentListener listener;

    public PaymentAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_payment;
    }

    @Override
    public void bindData(BaseViewHolder holder, int index) {
        TextView name = (TextView) holder.findView(R.id.itemName);
        String payment = items.get(index).getName();
        // The server's name selects the label: two known names get their own strings, and any
        // other value, null included, gets the generic one.
        if ("aliPay".equals(payment)) {
            name.setText(R.string.payment_alipay);
        } else if ("weChatPay".equals(payment)) {
            name.setText(R.string.payment_wechat);
        } else {
            name.setText(R.string.payment_other);
        }
    }

    @Override
    public void onItemClick(int position) {
        if (listener != null) {
            // The whole Payment is passed on, not just the name shown in the row.
            listener.onPaymentSelected(items.get(position));
        }
    }

    public void setPaymentListener(PaymentListener listener) {
        this.listener = listener;
    }
}
