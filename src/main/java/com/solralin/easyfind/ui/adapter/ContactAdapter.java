/*
 * Holds the account's emergency contacts and fetches them itself: load posts the token and
 * replaces the rows when the reply has a list. Each row shows the mobile number. The remove button
 * is shown only when a RemoveListener was set, and tapping it passes that row's contact to the
 * listener.
 */
package com.solralin.easyfind.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solralin.easyfind.R;
import com.solralin.easyfind.base.BaseAdapter;
import com.solralin.easyfind.entity.BaseResponse;
import com.solralin.easyfind.entity.EmergencyData;
import com.solralin.easyfind.holder.BaseViewHolder;
import com.solralin.easyfind.net.api.ApiClient;
import com.solralin.easyfind.net.api.ApiService;
import com.solralin.easyfind.net.api.RequestParams;
import com.solralin.easyfind.net.session.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The account's emergency contacts, one row each; with a listener each row can be removed.
 */
public class ContactAdapter extends BaseAdapter<EmergencyData.ContactBean> {
    /**
     * Null for read-only lists such as the alarm screen's; rows then hide their remove button.
     */
    private RemoveListener listener;

    public ContactAdapter(Context context) {
        super(context);
    }

    public void setListener(RemoveListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows with the contacts the server holds for the account.
     */
    public void load() {
        RequestParams params = new RequestParams();
        params.put("token", AppPrefs.getInstance().getUserId());
        ApiService service = ApiClient.getInstance().createService(ApiService.class);
        service.getEmergencyContacts(params.toRequestBody()).enqueue(new Callback<BaseResponse<EmergencyData>>() {
            @Override
            public void onResponse(Call<BaseResponse<EmergencyData>> call, Response<BaseResponse<EmergencyData>> response) {
                BaseResponse<EmergencyData> body = response.body();
                // Rows are replaced only when the reply carries a list; a failed call or an empty
                // body keeps the current rows.
                if (body != null && body.getData() != null && body.getData().getList() != null) {
                    clear();
                    addItems(body.getData().getList());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<EmergencyData>> call, Throwable t) {
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_contact;
    }

    @Override
    public void bindData(BaseViewHolder holder, int index) {
        final EmergencyData.ContactBean bean = items.get(index);
        ((TextView) holder.findView(R.id.tv_mobile)).setText(bean.getMobile());
        View remove = holder.findView(R.id.btn_remove);
        // Visibility is set on every bind because recycled rows keep their earlier state.
        remove.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        // The handler is attached even when the button is hidden; it can only be tapped while
        // listener is set, since the button is gone otherwise.
        remove.setOnClickListener(v -> listener.onRemove(bean));
    }

    public interface RemoveListener {
        void onRemove(EmergencyData.ContactBean contact);
    }
}
