/*
 * Lists purchasable price options, shown as VIP plans in mode 1 and as coin packs otherwise, with
 * one row marked as selected. A click moves the selection, rebinds every row and reports the
 * option's id and actual price to the listener. In mode 3, rows with an end time show a live
 * countdown. The remaining time is the end time in seconds times 1000 minus baseTime, which starts
 * as the device clock at construction and can be replaced by setBaseTime. Timers are stored per
 * row position so each row starts at most one, and cancelAllTimers stops them all.
 */
package com.solralin.easyfind.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solralin.easyfind.R;
import com.solralin.easyfind.base.BaseAdapter;
import com.solralin.easyfind.holder.BaseViewHolder;
import com.solralin.easyfind.entity.BuyData;

public class PriceAdapter extends BaseAdapter<BuyData.PricesBean> {
    public interface OnPriceSelectListener {
        void onPriceSelected(int id, String price);
    }

    private OnPriceSelectListener listener;

    /**
     * Picks the layout (1 gives item_vip, any other value item_coin) and whether countdowns run
     * (only 3).
     */
    private int mode = 1;
    /**
     * Starts at 0, so the first option is highlighted until a click or setSelectedPosition changes
     * it.
     */
    private int selectedPosition = 0;
    private long baseTime;
    private SparseArray<CountDownTimer> countDownTimers;

    public PriceAdapter(Context context, int listType) {
        super(context);
        this.baseTime = System.currentTimeMillis();
        this.mode = listType;
        // Only mode 3 shows countdowns for limited-time prices
        if (mode == 3) {
            this.countDownTimers = new SparseArray<>();
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        if (mode == 1) {
            return R.layout.item_vip;
        } else {
            return R.layout.item_coin;
        }
    }

    @Override
    public void bindData(BaseViewHolder holder, final int index) {
        TextView actualPrice = (TextView) holder.findView(R.id.itemPrice);
        TextView originalPrice = (TextView) holder.findView(R.id.itemPriceOld);
        ImageView hot = (ImageView) holder.findView(R.id.imgHot);
        TextView name = (TextView) holder.findView(R.id.itemName);

        TextView countDown = (TextView) holder.findView(R.id.countDown);
        TextView day = (TextView) holder.findView(R.id.itemDay);

        BuyData.PricesBean bean = items.get(index);
        if (selectedPosition == index) {
            holder.findView(R.id.checkedBackground).setBackgroundResource(R.drawable.checked_bg);
        } else {
            holder.findView(R.id.checkedBackground).setBackgroundResource(R.drawable.unchecked_bg);
        }
        // A non-empty time_end marks a limited-time price and shows the hot badge in every mode.
        if (!TextUtils.isEmpty(bean.getTime_end())) {
            hot.setVisibility(View.VISIBLE);
        } else {
            hot.setVisibility(View.GONE);
        }
        actualPrice.setText(String.valueOf(bean.getActual_price()));
        // The old-price view is optional in the layout; when it is there, its text is drawn struck
        // through.
        if (originalPrice != null) {
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            originalPrice.setText(String.format("原价:%s", bean.getOriginal_price()));
        }
        day.setText(bean.getDay());
        name.setText(bean.getName());
        if (mode == 3) {
            if (!TextUtils.isEmpty(bean.getTime_end())) {
                countDown.setVisibility(View.VISIBLE);
                day.setVisibility(View.GONE);
                // time_end is in seconds and baseTime in milliseconds, e.g. an end of 1000 s with
                // a baseTime of 940000 ms gives 60000 ms, a one-minute countdown.
                long distance = Long.parseLong(bean.getTime_end()) * 1000 - baseTime;
                if (distance > 0) {
                    // A timer already stored for this position is left running, so rebinding the
                    // row does not restart its countdown; that timer keeps writing to the TextView
                    // it was created with.
                    CountDownTimer countDownTimer = countDownTimers.get(index);
                    if (countDownTimer == null) {
                        countDownTimer = new PriceCountDownTimer(distance, countDown);
                        countDownTimers.put(index, countDownTimer);
                        countDownTimer.start();
                    }
                } else {
                    // Once the end time has passed, the fixed expiry text is shown and no timer is
                    // created.
                    countDown.setText("为您保留限时特惠");
                }
            } else {
                countDown.setVisibility(View.GONE);
                day.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // notifyDataSetChanged rebinds every row, so both the old and the new selection
        // backgrounds update.
        selectedPosition = position;
        notifyDataSetChanged();
        if (listener != null) {
            BuyData.PricesBean bean = items.get(position);
            listener.onPriceSelected(bean.getId(),bean.getActual_price());
        }
    }

    /**
     * Formats milliseconds as hh:mm:ss after dropping whole days, e.g. 90061000 ms (1 day, 1 h, 1
     * min, 1 s) gives "01:01:01".
     */
    public static String formatCountdown(long timespan) {
        long remain = 0;

        timespan -= (timespan / (1000 * 60 * 60 * 24)) * (1000 * 60 * 60 * 24);

        long hours = timespan / (1000 * 60 * 60);
        remain = timespan - hours * (1000 * 60 * 60);
        long minutes = remain / (1000 * 60);
        remain = remain - minutes * (1000 * 60);
        long seconds = remain / (1000);

        String hh = "";
        // Each part below 10 gets a leading zero; for non-negative input the hours stay under 24
        // after the days are dropped, so two digits are enough.
        if (hours < 10) {
            hh = "0" + hours;
        } else {
            hh += hours;
        }
        String mm = "";
        if (minutes < 10) {
            mm = "0" + minutes;
        } else {
            mm += minutes;
        }
        String ss = "";
        if (seconds < 10) {
            ss = "0" + seconds;
        } else {
            ss += seconds;
        }
        return hh + ":" + mm + ":" + ss;
    }

    public void cancelAllTimers() {
        // Null outside mode 3, where no timers are ever created.
        if (countDownTimers == null) {
            return;
        }
        int len = countDownTimers.size();
        for (int i = 0; i < len; i++) {
            CountDownTimer countDownTimer = countDownTimers.valueAt(i);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    class PriceCountDownTimer extends CountDownTimer {
        TextView textView;

        public PriceCountDownTimer(long millisInFuture, TextView tv) {
            // Ticks every 1000 ms; the text stays empty until the first tick.
            super(millisInFuture, 1000);
            textView = tv;
            textView.setText("");
        }

        @Override
        public void onFinish() {
            textView.setText("为您保留限时特惠");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            textView.setText(String.format("%s后恢复原价", formatCountdown(millisUntilFinished)));
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setBaseTime(String baseTime) {
        if (!TextUtils.isEmpty(baseTime)) {
            // Expects whole seconds as a numeric string; null or empty leaves the current base.
            // Only timers created after this call use the new base.
            this.baseTime = Long.parseLong(baseTime) * 1000;
        }
    }

    public void setOnPriceSelectListener(OnPriceSelectListener listener) {
        this.listener = listener;
    }
}
