package com.solralin.easyfind.net.session;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solralin.easyfind.MainApp;
import com.solralin.easyfind.app.utils.PrefsUtil;
import com.solralin.easyfind.entity.AdsBean;
import com.solralin.easyfind.app.event.AppConstants;
import com.solralin.easyfind.app.event.PrefKeys;

import java.util.List;
import java.util.Random;

/**
 * Description Prefs业务层
 */

public class AppPrefs {
    /**
     * Private, so the only instance comes from getInstance().
     */
    private AppPrefs() {

    }

    private static AppPrefs instance;
    /**
     * Lazily creates the shared instance. The second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static AppPrefs getInstance() {
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }


    public void setGender(int gender) {
        PrefsUtil.putInt2(MainApp.getApplication(), KEY_GENDER, gender);
    }

    /**
     * Each setter writes under the same key its getter reads; here that is PrefKeys.userAgree,
     * read by isLoggedIn. Change both sides together or stored values stop being found.
     */
    public void setLoggedIn(boolean loggedIn) {
        PrefsUtil.putBoolean2(MainApp.getApplication(), PrefKeys.userAgree, loggedIn);
    }

    public void setFirstEnter(boolean isFirstEnter) {
        PrefsUtil.putBoolean2(MainApp.getApplication(), IS_FIRST_ENTER, isFirstEnter);
    }

    public void setAutoLogin(boolean autoLogin) {
        PrefsUtil.putBoolean2(MainApp.getApplication(), PrefKeys.refundShow, autoLogin);
    }

    public void setPushEnabled(boolean enable) {
        PrefsUtil.putBoolean2(MainApp.getApplication(), PrefKeys.userVip, enable);
    }

    public void setConnectTimeout(int timeOut) {
        PrefsUtil.putInt2(MainApp.getApplication(), PrefKeys.locationTime, timeOut);
    }

    public void setNeedForceLogin(boolean needForceLogin) {
        PrefsUtil.putBoolean2(MainApp.getApplication(), NEED_FORCE_LOGIN, needForceLogin);
    }

    public void setPageSize(int size) {
        PrefsUtil.putInt2(MainApp.getApplication(), PrefKeys.offsetMeters, size);
    }

    public void setToken(String token) {
        PrefsUtil.putString2(MainApp.getApplication(), PrefKeys.userPhone, token);
    }

    public void setPhoneLogin(boolean phoneLogin) {
        PrefsUtil.putBoolean2(MainApp.getApplication(), PHONE_LOGIN, phoneLogin);
    }

    public void setPrivacyUrl(String privacyUrl) {
        PrefsUtil.putString2(MainApp.getApplication(), PRIVACY_URL, privacyUrl);
    }

    public void setReadTimeout(int timeOut) {
        PrefsUtil.putInt2(MainApp.getApplication(), PrefKeys.reportTime, timeOut);
    }

    public void setUserId(String userId) {
        PrefsUtil.putString2(MainApp.getApplication(), PrefKeys.userToken, userId);
    }

    public void setDeviceId(String deviceId) {
        PrefsUtil.putString2(MainApp.getApplication(), PrefKeys.trackOptimize, deviceId);
    }

    public void setAccountName(String accountName) {
        PrefsUtil.putString2(MainApp.getApplication(), PrefKeys.userUid, accountName);
    }

    public void setServerUrl(String serverUrl) {
        PrefsUtil.putString2(MainApp.getApplication(), PrefKeys.wechatAppId, serverUrl);
    }
    /**
     * Returns null when nothing is stored, or when the JSON decodes to null or to an empty list.
     * Malformed JSON makes Gson throw instead. A stored list of 3 yields index 0, 1 or 2 with
     * equal chance.
     */
    public AdsBean getRandomBannerAd() {
        String ads = PrefsUtil.getString(MainApp.getApplication(), BANNER_ADS, "");
        if (!TextUtils.isEmpty(ads)) {
            List<AdsBean> list = new Gson().fromJson(ads, new TypeToken<List<AdsBean>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                int index = new Random().nextInt(list.size());
                return list.get(index);
            }
        }
        return null;
    }
    /**
     * Same as getRandomBannerAd, but reads the list saved by setAdsIndex under KEY_ADS_INDEX.
     */
    public AdsBean getRandomAd() {
        String ads = PrefsUtil.getString(MainApp.getApplication(), KEY_ADS_INDEX, "");
        if (!TextUtils.isEmpty(ads)) {
            List<AdsBean> list = new Gson().fromJson(ads, new TypeToken<List<AdsBean>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                int index = new Random().nextInt(list.size());
                return list.get(index);
            }
        }
        return null;
    }

    public int getGender() {
        return PrefsUtil.getInt(MainApp.getApplication(), KEY_GENDER, 0);
    }

    public int getConnectTimeout() {
        // Falls back to 10000 when never set, while getReadTimeout falls back to HTTP_TIME_OUT
        // (60000).
        return PrefsUtil.getInt(MainApp.getApplication(), PrefKeys.locationTime, 10000);
    }
    public int getPageSize() {
        return PrefsUtil.getInt(MainApp.getApplication(), PrefKeys.offsetMeters, PAGE_SIZE);
    }

    public String getToken() {
        return PrefsUtil.getString(MainApp.getApplication(), PrefKeys.userPhone, "");
    }



    public String getPrivacyUrl() {
        return PrefsUtil.getString(MainApp.getApplication(), PRIVACY_URL, "");
    }


    public int getReadTimeout() {
        return PrefsUtil.getInt(MainApp.getApplication(), PrefKeys.reportTime, HTTP_TIME_OUT);
    }

    public String getUserId() {
        return PrefsUtil.getString(MainApp.getApplication(), PrefKeys.userToken, "");
    }


    public String getDeviceId() {
        return PrefsUtil.getString(MainApp.getApplication(), PrefKeys.trackOptimize, "");
    }

    public String getServerUrl() {
        // An unset value yields AppConstants.appId rather than an empty string.
        return PrefsUtil.getString(MainApp.getApplication(), PrefKeys.wechatAppId, AppConstants.appId);
    }

    public boolean isAdEnabled() {
        // Only the exact string "1" enables ads. A missing value, "true" or "01" all read as
        // disabled.
        String ad = PrefsUtil.getString(MainApp.getApplication(), AD_SWITCH, "0");
        return TextUtils.equals(ad, "1");
    }

    public boolean isLoggedIn() {
        return PrefsUtil.getBoolean(MainApp.getApplication(), PrefKeys.userAgree, false);
    }

    public boolean isPhoneLoggedIn() {
        // True only when a non-empty user id is stored and the phone-login flag is set; either one
        // alone is not enough.
        return !TextUtils.isEmpty(getUserId()) && isPhoneLogin();
    }

    public boolean isFirstEnter() {
        // Defaults to true, so a fresh install reads as a first entry until setFirstEnter(false)
        // is written.
        return PrefsUtil.getBoolean(MainApp.getApplication(), IS_FIRST_ENTER, true);
    }

    public boolean isForceUpdate() {
        return PrefsUtil.getBoolean(MainApp.getApplication(), FORCE_UPDATE, false);
    }

    public boolean hasUserId() {
        return !TextUtils.isEmpty(getUserId());
    }

    public boolean isNeedForceLogin() {
        return PrefsUtil.getBoolean(MainApp.getApplication(), NEED_FORCE_LOGIN, false);
    }

    public boolean isPhoneLogin() {
        return PrefsUtil.getBoolean(MainApp.getApplication(), PHONE_LOGIN, false);
    }

    public boolean isAutoLogin() {
        return PrefsUtil.getBoolean(MainApp.getApplication(), PrefKeys.refundShow, false);
    }

    public boolean isPushEnabled() {
        return PrefsUtil.getBoolean(MainApp.getApplication(), PrefKeys.userVip, false);
    }

    public void setAdSwitch(String adSwitch) {
        PrefsUtil.putString2(MainApp.getApplication(), AD_SWITCH, adSwitch);
    }

    public void setAdsIndex(String ads) {
        PrefsUtil.putString2(MainApp.getApplication(), KEY_ADS_INDEX, ads);
    }

    public void setBannerAds(String ads) {
        PrefsUtil.putString2(MainApp.getApplication(), BANNER_ADS, ads);
    }

    public void setForceUpdate(boolean isForceUpdate) {
        PrefsUtil.putBoolean2(MainApp.getApplication(), FORCE_UPDATE, isForceUpdate);
    }
    /**
     * These strings are the persisted key names. Renaming one leaves values saved under the old
     * name unreadable.
     */
    public static final String PRIVACY_URL = "privacy_url";

    public static final String KEY_ADS_INDEX = "ads_index";

    public static final String BANNER_ADS = "banner_ads";

    public static final String AD_SWITCH = "ad_switch";

    public static final String KEY_GENDER = "gender";

    public static final String NEED_FORCE_LOGIN = "needForceLogin";

    public static final String PHONE_LOGIN = "phoneLogin";

    public static final String IS_FIRST_ENTER = "is_first_enter";

    public static final int HTTP_TIME_OUT = 60000;

    public static final int PAGE_SIZE = 50;

    public static final String FORCE_UPDATE = "forceUpdate";

}
