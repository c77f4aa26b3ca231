/*
 * Shows one web page in a WebView; the int extra "TAG" picks the page's title and address. A
 * missing extra means the privacy page, and an unknown value means the agreement page. initData
 * fixes mode and url, then setupWebView sets up the WebView and adds per-mode extras: an image
 * chooser in feedback mode and a JavaScript share bridge in tutorial mode. Picked images come back
 * through onActivityResult under request code 10000 and go to the page's pending callback.
 */
package com.solralin.easyfind.ui.activity;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.WeChatShare;
import com.solralin.easyfind.base.BaseToolbarActivity;
import com.solralin.easyfind.net.session.AppPrefs;

public class WebActivity extends BaseToolbarActivity {
    @BindView(R.id.webView)
    WebView webView;
    private String url;
    /**
     * These values are passed in "TAG". They are static but not final, so they are not
     * compile-time constants and cannot be switch labels; initData compares them in an if-else
     * chain.
     */
    public static int MODE_AGREEMENT = 100;
    public static int MODE_PRIVACY = 101;
    public static int MODE_FEEDBACK = 102;
    public static int MODE_DESTROY = 103;
    public static int MODE_TUTORIAL = 104;
    public static int MODE_CUSTOM_URL = 105;
    public static int MODE_PREVENT_SHOOTING = 106;
    public static int MODE_FIND_CAMERA = 107;
    private int mode;
    /**
     * These hold the page's pending file-chooser request. Each is nulled once it gets a value, so
     * a later request starts fresh.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> filePathCallback;
    private IWXAPI wxApi;
    /**
     * The handler is created during construction on the UI thread, so work posted to it runs on
     * that thread.
     */
    private Handler mainHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mode = getIntent().getIntExtra("TAG", MODE_PRIVACY);
        if (mode == MODE_PRIVACY) {
            titleView.setText(R.string.web_title_privacy);
            String privacyUrl = AppPrefs.getInstance().getPrivacyUrl();
            // A non-empty privacy address saved in preferences wins; null or empty falls back to
            // the built-in address.
            url = TextUtils.isEmpty(privacyUrl) ? "http://www.tracker-home.example/h5/privacy.html" : privacyUrl;
        } else if (mode == MODE_AGREEMENT) {
            titleView.setText(R.string.web_title_agreement);
            url = "http://www.tracker-home.example/h5/agreement.html";
        } else if (mode == MODE_FEEDBACK) {
            titleView.setText(R.string.web_title_feedback);
            url = "http://ihoffvpsv7y17rr5.mikecrm.com/0X43jxj";
        }  else if (mode == MODE_DESTROY) {
            titleView.setText(R.string.web_title_destroy);
            url = "http://www.tracker-guide.example/h5/destroy.html";
        }  else if (mode == MODE_TUTORIAL) {
            titleView.setText(R.string.web_title_tutorial);
            url = "http://www.tracker-guide.example/h5/tutorial.html";
        }  else if (mode == MODE_CUSTOM_URL) {
            // The title is blank and the address comes from the caller's "clickUrl" extra.
            titleView.setText("");
            url = getIntent().getStringExtra("clickUrl");
        }  else if (mode == MODE_PREVENT_SHOOTING) {
            titleView.setText(R.string.web_title_prevent_shooting);
            url = "http://www.news-portal.example/h5/preventShooting.html";
        }  else if (mode == MODE_FIND_CAMERA) {
            titleView.setText(R.string.web_title_find_camera);
            url = "http://www.news-portal.example/h5/findCamera.html";
        }else {
            titleView.setText(R.string.web_title_agreement);
            url = "http://www.tracker-home.example/h5/agreement.html";
        }
        // setupWebView reads mode, so it has to run after the chain above has set mode and url.
        setupWebView();
    }

    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBlockNetworkImage(false);
        // The two file-URL access settings were added in API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        // Each overload loads the requested address in this same view and returns true, so links
        // stay inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The chooser hook is installed only in feedback mode.
        if (mode == MODE_FEEDBACK) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                    filePathCallback = valueCallback;
                    openFilePicker();
                    return true;
                }
            });
        }
        if (mode == MODE_TUTORIAL) {
            // The share client is created only here, so the bridge is usable only in tutorial
            // mode. Page script reaches the bridge as the global object "easyfind".
            wxApi = WXAPIFactory.createWXAPI(this, AppPrefs.getInstance().getWechatAppId());
            webView.addJavascriptInterface(new JsShareBridge(), "easyfind");
        }
        webView.loadUrl(url);
    }

    private class JsShareBridge {
        @JavascriptInterface
        public void doShare() {
            // Methods marked @JavascriptInterface run on a WebView background thread, so the share
            // is posted to the UI-thread handler.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    WeChatShare.shareWebpage(WebActivity.this.wxApi, false);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The number 10000 matches the request code used in openFilePicker.
        if (requestCode == 10000) {
            if (fileCallback == null && filePathCallback == null) return;

            // result is null when the pick was cancelled or returned no intent.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (filePathCallback != null)
                handleFileChooserResult(requestCode, resultCode, data);
            else if (fileCallback != null) {
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // This repeats the caller's checks so the method is harmless if it is reached some other
        // way.
        if (requestCode != 10000 || filePathCallback == null) return;

        Uri[] results = null;

        // A successful pick with data fills results. A cancel leaves results null, which the page
        // receives as "nothing chosen".
        if (resultCode == RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();

            // ClipData carries several picked items, and each item's Uri fills one slot of the
            // array in order.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int j = 0; j < clipData.getItemCount(); j++) {
                    ClipData.Item item = clipData.getItemAt(j);
                    results[j] = item.getUri();
                }
            }
            // A non-null data string replaces whatever came from ClipData with a one-element
            // array.
            if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
        }

        // The callback is answered even with null, and then cleared. The WebView waits for this
        // answer before it will open another chooser.
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    private void openFilePicker() {
        // ACTION_PICK limited to image types; the chosen image returns to onActivityResult under
        // code 10000.
        Intent pickImg = new Intent(Intent.ACTION_PICK, null);
        pickImg.setType("image/*");
        startActivityForResult(pickImg, 10000);
    }
}
