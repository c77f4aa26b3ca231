/*
 * Lets a user type or pick a phone number and invite its owner, either by a WeChat web page share
 * or by SMS. The text watcher and the contact picker both fill the phone field and reveal the add
 * row. The phone and WeChat buttons then validate the number, require VIP and call the invite API.
 * On success, addType picks the share path or the SMS path. The SMS path first needs the SEND_SMS
 * permission and the stored or fetched account mobile for the message text. An EventBus event of
 * type 105 opens a confirm dialog whose OK finishes the screen.
 */
package com.solralin.easyfind.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solralin.easyfind.MainApp;
import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.DeviceUtil;
import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.app.utils.KeyboardUtil;
import com.solralin.easyfind.app.utils.SmsSender;
import com.solralin.easyfind.app.utils.WeChatShare;
import com.solralin.easyfind.base.BaseToolbarActivity;
import com.solralin.easyfind.net.ApiCallback;
import com.solralin.easyfind.net.api.ApiClient;
import com.solralin.easyfind.net.api.ApiService;
import com.solralin.easyfind.net.api.RequestParams;
import com.solralin.easyfind.app.event.ArgsHolder;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.net.session.RemoteApi;
import com.solralin.easyfind.entity.BaseResponse;
import com.solralin.easyfind.entity.MeInfo;
import com.solralin.easyfind.ui.view.LoadingDialog;
import com.solralin.easyfind.ui.view.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class InviteActivity extends BaseToolbarActivity {

    /**
     * Request codes for the permission prompts, matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_SEND_SMS = 1001;
    private static final int REQUEST_READ_CONTACT = 1002;
    private static final int REQUEST_STORAGE = 1003;

    private int addType = 0; // 0 - wechat, 1 - sms

    /**
     * Last number taken from the field. The watcher stores it trimmed and checkPhoneInput stores
     * it untrimmed. The invite request, the SMS recipient and the confirm dialog all read it.
     */
    private String phone;

    /**
     * Must match the whole string: a leading 1, then a digit from 3 to 9, then nine more digits,
     * 11 in all. For example, 13912345678 matches and 12912345678 does not.
     */
    private String phoneRegex = "[1][3456789][0-9]{9}";

    private IWXAPI wxApi;
    /**
     * Shown while the invite request runs. Each callback that is not dropped by the isFinishing
     * check hides it.
     */
    private LoadingDialog loadingDialog;

    @BindView(R.id.ac_invite_add)
    RelativeLayout addLayout;
    @BindView(R.id.ac_invite_phone_input)
    EditText editPhone;
    @BindView(R.id.ac_invite_phone)
    TextView tvPhoneValue;
    @BindView(R.id.ac_invite_query)
    TextView tvPhoneAdd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Created here and used later when a successful invite takes the share path.
        wxApi = WXAPIFactory.createWXAPI(this, AppPrefs.getInstance().getWechatAppId());

        // Registers for onMessageEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        // Transparent status bar with light text; keyboardEnable(true) has the library handle the
        // soft keyboard over this layout.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .init();

        // The field is focused and the keyboard opened at once, so typing can start; finish
        // disables the field again.
        editPhone.setEnabled(true);
        editPhone.requestFocus();
        KeyboardUtil.showKeyboard(this, editPhone);
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit. The add row is shown only while the trimmed text is a full
                // number under phoneRegex, and hidden otherwise. For example, typing the eleventh
                // digit shows it and deleting one hides it.
                phone = s.toString().trim();
                if (!TextUtils.isEmpty(phone) && phone.matches(phoneRegex) && phone.length() == 11) {
                    addLayout.setVisibility(View.VISIBLE);
                    tvPhoneValue.setText(phone);
                    tvPhoneAdd.setText("立即查看");
                } else {
                    addLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initViews() {

    }

    /**
     * Contact picking has no VIP check; it only asks for the contacts permission and then opens
     * the picker.
     */
    @OnClick({R.id.ac_invite_addfriend_contact})
    public void clickContactBtn() {
        requestContactPermission();
    }

    @OnClick(R.id.ac_invite_query)
    public void addFromPhone() {
        // checkPhoneInput returns true on failure, so a bad number stops here after its toast.
        if (checkPhoneInput()) {
            return;
        }
        addType = 1;

        // Without VIP, the membership page opens instead and nothing is sent. The user has
        // to tap again afterwards.
        if (AppPrefs.getInstance().isVip()) {
            sendInviteRequest();
        } else {
            IntentUtil.startMemberPage(this);
        }
    }

    @OnClick(R.id.ac_invite_add_wechat)
    public void addFromWx() {
        // Same checks and VIP gate as addFromPhone; only addType differs.
        if (checkPhoneInput()) {
            return;
        }
        addType = 0;

        if (AppPrefs.getInstance().isVip()) {
            sendInviteRequest();
        } else {
            IntentUtil.startMemberPage(this);
        }
    }

    @OnClick(R.id.ac_invite_back)
    public void clickBackImg() {
        finish();
    }

    /**
     * Hides the keyboard, overwrites phone with the raw field text, then checks in order: empty,
     * format, equal to the stored mobile. The first failure shows its toast and returns true.
     */
    private boolean checkPhoneInput() {
        KeyboardUtil.hideKeyboard(this, editPhone);

        // The text is taken untrimmed, so input with surrounding spaces can show the add row yet
        // fail the format check here.
        phone = editPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.getInstance(MainApp.getApplication())
                    .showResource(R.string.input_empty_phone);
            return true;
        } else if (!phone.matches(phoneRegex)) {
            ToastHelper.getInstance(MainApp.getApplication())
                    .showResource(R.string.input_wrong_format_phone);
            return true;
        } else if (phone.equals(AppPrefs.getInstance().getMobile())) {
            ToastHelper.getInstance(MainApp.getApplication())
                    .showResource(R.string.input_myself_phone);
            return true;
        }
        return false;
    }

    @Override
    public void finish() {
        // The field is disabled on every finish path, including the back button and the confirm
        // dialog.
        editPhone.setEnabled(false);
        super.finish();
    }

    /**
     * 申请短信权限
     */
    private void requestSmsPermissionAndSend() {
        // Devices that cannot send SMS stop here with a toast, before any permission prompt.
        if (!DeviceUtil.canSendSms(this)) {
            ToastHelper.getInstance(this).showResource(R.string.phone_not_support_sms);
            return;
        }
        // Below Android 6.0 permissions are granted at install, so the message is sent directly.
        // Otherwise a missing grant starts a prompt, and its result arrives in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS)
                    == PackageManager.PERMISSION_GRANTED) {
                sendInviteMessage();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, REQUEST_SEND_SMS);
            }
        } else {
            sendInviteMessage();
        }
    }

    /**
     * 申请通信录权限
     */
    private void requestContactPermission() {
        // Same pattern as the SMS case: if the permission is granted, or the device is below 6.0,
        // the picker opens now; otherwise it opens after a granted prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED) {
                openContactPicker();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACT);
            }
        } else {
            openContactPicker();
        }
    }

    /**
     * 打开通信录
     */
    private void openContactPicker() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Picks from phone-number rows, so the returned URI points at a row that has a number
        // column. The result comes back under request code 10002.
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, 10002);
    }

    private void sendInviteRequest() {
        // Created once and reused for every later request.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.display();

        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("token", AppPrefs.getInstance().getUserId());

        RemoteApi.invite(params.toRequestBody(), new ApiCallback() {
            @Override
            public void onResult(BaseResponse response) {
                // Results that arrive after the screen started finishing are dropped, so no UI is
                // touched.
                if (isFinishing()) {
                    return;
                }
                loadingDialog.hide();

                // A null response only hides the dialog, with no toast.
                if (response != null) {
                    if (response.isSuccess()) {
                        // addType holds the last button pressed: 0 shares a web page through
                        // wxApi, and any other value goes to the SMS path.
                        if (addType == 0) {
                            WeChatShare.shareWebpage(wxApi, true);
                        } else {
                            requestSmsPermissionAndSend();
                        }

                    } else {
                        // Appending "" turns a null message into the text "null" instead of
                        // passing null.
                        ToastHelper.getInstance(getApplicationContext())
                                .showMessage(response.getMessage() + "");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (isFinishing()) {
                    return;
                }
                loadingDialog.hide();
                ToastHelper.getInstance(getApplicationContext())
                        .showResource(R.string.common_error_hint);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 10002 that carry data are handled; others are ignored.
        if (requestCode == 10002 && data != null) {
            Cursor cursor = null;
            try {
                Uri contactData = data.getData();
                cursor = this.getContentResolver().query(contactData, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(cursor.getColumnIndex("display_name"));
                    // For phone rows, data1 holds the number.
                    String number = cursor.getString(cursor.getColumnIndex("data1"));

                    // Removes dashes, spaces and any "+86"; for example, "+86 139-1234-5678"
                    // becomes "13912345678".
                    String displayNumber = number.replaceAll("-", "")
                            .replaceAll(" ", "")
                            .replaceAll("\\+86", "");

                    // setText fires the watcher, which sets phone and may hide the row. The lines
                    // below then force the row visible with this number, whatever the watcher
                    // decided.
                    editPhone.setText(displayNumber);
                    editPhone.setSelection(displayNumber.length());

                    addLayout.setVisibility(View.VISIBLE);
                    tvPhoneValue.setText(displayNumber);
                    tvPhoneAdd.setText("立即查看");
                }
            } catch (Exception e) {
                // No number could be read from the picked contact.
                ToastHelper.getInstance(this).showResource(R.string.common_error_hint);
            } finally {
                // The cursor is closed after both success and failure.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters from EventBus, so no more events reach this screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only events of type 105 act here, by opening the confirm
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArgsHolder event) {
        if (event == null) {
            return;
        }
        int code = event.getType();

        if (code == 105) {
            showInviteConfirmDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array does nothing.
        if (grantResults == null || grantResults.length <= 0) {
            return;
        }
        // Each prompt here asks for one permission, so only the first result is checked. The
        // request code picks the action to resume.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == REQUEST_SEND_SMS) {
                sendInviteMessage();
            } else if (requestCode == REQUEST_READ_CONTACT) {
                openContactPicker();
            } else if (requestCode == REQUEST_STORAGE) {
                // A granted storage request opens the permission settings page.
                IntentUtil.startPermissionSet(this);
            }
        }
    }

    /**
     * 拉起系统短信框
     */
    private void sendInviteMessage() {
        // The stored mobile fills both placeholders of the SMS template. When it is empty, the
        // account mobile is fetched first.
        String servicePhone = AppPrefs.getInstance().getMobile();
        if (TextUtils.isEmpty(servicePhone)) {
            loadAccountMobileAndInvite();
        } else {
            // Both format slots get the same number; for example, a stored 13912345678 fills both.
            // The SMS goes to phone, the invitee.
            String sendMessage = String.format(this.getString(R.string.invite_friend_sms), servicePhone, servicePhone);
            SmsSender.getInstance().sendSms(phone, sendMessage);
        }
    }

    /**
     * 从后端加载当前账号手机号
     */
    private void loadAccountMobileAndInvite() {
        // Without a user id, no fetch is made and a toast reports the login state.
        if (!AppPrefs.getInstance().hasUserId()) {
            ToastHelper.getInstance(getApplicationContext())
                    .showMessage("登录状态异常，请重新退出登录");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", AppPrefs.getInstance().getUserId());
        ApiClient.getInstance().createService(ApiService.class)
                .getMe(params.toRequestBody())
                .enqueue(new retrofit2.Callback<BaseResponse<MeInfo>>() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // A network failure shows the generic error toast, and no SMS is sent.
                        ToastHelper.getInstance(InviteActivity.this.getBaseContext())
                                .showResource(R.string.common_error_hint);
                    }

                    @Override
                    public void onResponse(Call<BaseResponse<MeInfo>> call, Response<BaseResponse<MeInfo>> response) {
                        // A missing body or missing data ends silently, with no SMS and no toast.
                        BaseResponse<MeInfo> body = response.body();
                        if (body == null) {
                            return;
                        }
                        MeInfo meInfo = body.getData();
                        if (meInfo == null) {
                            return;
                        }

                        String mobile = meInfo.getMobile();
                        // Same two-slot message as in sendInviteMessage, built from the fetched
                        // mobile. phone is read when the response arrives, so editing the field
                        // during the request changes the recipient.
                        String sendMessage = String.format(InviteActivity.this.getString(R.string.invite_friend_sms), mobile, mobile);
                        SmsSender.getInstance().sendSms(phone, sendMessage);
                    }
                });
    }

    /**
     * Reports that phone was invited. The dialog cannot be cancelled, so OK, which finishes the
     * screen, is the only way out.
     */
    private void showInviteConfirmDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(String.format(this.getString(R.string.already_invited_hint), phone))
                .setPositiveButton(R.string.btn_text_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .create();
        dialog.show();

        // The window is resized after show. Its width becomes 90% of the display width and it is
        // centred.
        Window window = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();

        // The cast truncates: a 1080 px display gives 972, and 1079 gives 971.1, stored as 971.
        p.width = (int) (d.getWidth() * 0.90);
        p.gravity = Gravity.CENTER;

        window.setAttributes(p);
    }
}
