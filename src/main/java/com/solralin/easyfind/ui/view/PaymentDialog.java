package com.solralin.easyfind.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solralin.easyfind.R;
import com.solralin.easyfind.entity.Payment;
import com.solralin.easyfind.ui.adapter.PaymentAdapter;

import java.util.List;

/**
 * Lists the payments the server offers. A choice is passed on to the activity when it is a
 * PaymentListener, closes the dialog and reports the payment code: 1 Alipay, 2 WeChat, 3 other.
 */
public class PaymentDialog extends Dialog implements PaymentAdapter.PaymentListener {
    public interface PaymentSelectListener {
        void onSelected(int position);
    }

    private final Activity activity;
    private final List<Payment> payments;
    private PaymentSelectListener listener;

    public PaymentDialog(@NonNull Activity activity, List<Payment> payments) {
        super(activity, R.style.DialogSlideAnim);
        this.activity = activity;
        this.payments = payments;
    }

    public void setListener(PaymentSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_payment);
        RecyclerView recyclerView = findViewById(R.id.payment_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        PaymentAdapter adapter = new PaymentAdapter(getContext());
        adapter.setPaymentListener(this);
        recyclerView.setAdapter(adapter);
        adapter.addItems(payments);
        findViewById(R.id.dialog_cancel).setOnClickListener(view -> dismiss());
    }

    @Override
    public void onPaymentSelected(Payment payment) {
        if (activity instanceof PaymentAdapter.PaymentListener) {
            ((PaymentAdapter.PaymentListener) activity).onPaymentSelected(payment);
        }
        dismiss();
        if (listener != null) {
            if ("aliPay".equals(payment.getName())) {
                listener.onSelected(1);
            } else if ("weChatPay".equals(payment.getName())) {
                listener.onSelected(2);
            } else {
                listener.onSelected(3);
            }
        }
    }
}
