/*
 * Persists settings and session state through PrefsUtil with the application context, behind a
 * lazily created singleton. Each setter writes under a key that its matching getter reads, taken
 * either from a constant at the end of the class or from PrefKeys, and getters return a fixed
 * default when nothing is stored. The two ad lists are kept as JSON text and parsed with Gson on
 * every read. Some checks combine stored values; isPhoneLoggedIn, for one, needs both a user id
 * and the phone login flag.
 */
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
    private AppPrefs() {

    }

    private static AppPrefs instance;
    /**
     * The unlocked check skips locking once the instance exists; the second check inside the lock
     * stops two threads that both saw null from each creating one.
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


    /**
     * Read back by getGender, which returns 0 when nothing is stored.
     */
    public void setGender(int gender) {
        PrefsUtil.putInt(MainApp.getApplication(), KEY_GENDER, gender);
    }

    /**
     * Each setter writes under the same key its getter reads; here that is PrefKeys.userAgree,
     * read by isUserAgreed. Change both sides together or stored values stop being found.
     */
    public void setUserAgreed(boolean agreed) {
        PrefsUtil.putBoolean(MainApp.getApplication(), PrefKeys.userAgree, agreed);
    }

    /**
     * isFirstEnter defaults to true, so it stays true until this is called with false.
     */
    public void setFirstEnter(boolean isFirstEnter) {
        PrefsUtil.putBoolean(MainApp.getApplication(), IS_FIRST_ENTER, isFirstEnter);
    }

    public void setRefundShown(boolean shown) {
        PrefsUtil.putBoolean(MainApp.getApplication(), PrefKeys.refundShow, shown);
    }

    public void setVip(boolean vip) {
        PrefsUtil.putBoolean(MainApp.getApplication(), PrefKeys.userVip, vip);
    }

    public void setLocationTime(int locationTime) {
        PrefsUtil.putInt(MainApp.getApplication(), PrefKeys.locationTime, locationTime);
    }

    public void setNeedForceLogin(boolean needForceLogin) {
        PrefsUtil.putBoolean(MainApp.getApplication(), NEED_FORCE_LOGIN, needForceLogin);
    }

    public void setOffsetMeters(int offsetMeters) {
        PrefsUtil.putInt(MainApp.getApplication(), PrefKeys.offsetMeters, offsetMeters);
    }

    public void setMobile(String mobile) {
        PrefsUtil.putString(MainApp.getApplication(), PrefKeys.userPhone, mobile);
    }

    public void setPhoneLogin(boolean phoneLogin) {
        PrefsUtil.putBoolean(MainApp.getApplication(), PHONE_LOGIN, phoneLogin);
    }

    public void setPrivacyUrl(String privacyUrl) {
        PrefsUtil.putString(MainApp.getApplication(), PRIVACY_URL, privacyUrl);
    }

    public void setReportTime(int reportTime) {
        PrefsUtil.putInt(MainApp.getApplication(), PrefKeys.reportTime, reportTime);
    }

    /**
     * Stored under PrefKeys.userToken, the key getUserId reads; hasUserId and isPhoneLoggedIn both
     * test whether that value is empty.
     */
    public void setUserId(String userId) {
        PrefsUtil.putString(MainApp.getApplication(), PrefKeys.userToken, userId);
    }

    public void setRecentTracks(String recentTracks) {
        PrefsUtil.putString(MainApp.getApplication(), PrefKeys.trackOptimize, recentTracks);
    }

    /**
     * Stored under PrefKeys.userUid; no getter in this class reads that key.
     */
    public void setAccountId(String accountId) {
        PrefsUtil.putString(MainApp.getApplication(), PrefKeys.userUid, accountId);
    }

    public void setWechatAppId(String wechatAppId) {
        PrefsUtil.putString(MainApp.getApplication(), PrefKeys.wechatAppId, wechatAppId);
    }
    /**
     * Reads the JSON written by setBannerAds, parses it into a list and returns one element chosen
     * with nextInt(size), so a list of three yields index 0, 1 or 2 with equal chance. Returns
     * null when nothing is stored, when the text parses to null or when the list is empty;
     * malformed JSON makes Gson throw, and that is not caught here.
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
     * Same selection as getRandomBannerAd, over the list written by setAdsIndex under
     * KEY_ADS_INDEX.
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

    public int getLocationTime() {
        // Falls back to 10000 when never set, while getReportTime falls back to DEFAULT_REPORT_TIME
        // (60000).
        return PrefsUtil.getInt(MainApp.getApplication(), PrefKeys.locationTime, 10000);
    }
    public int getOffsetMeters() {
        return PrefsUtil.getInt(MainApp.getApplication(), PrefKeys.offsetMeters, DEFAULT_OFFSET_METERS);
    }

    public String getMobile() {
        return PrefsUtil.getString(MainApp.getApplication(), PrefKeys.userPhone, "");
    }



    public String getPrivacyUrl() {
        return PrefsUtil.getString(MainApp.getApplication(), PRIVACY_URL, "");
    }


    public int getReportTime() {
        return PrefsUtil.getInt(MainApp.getApplication(), PrefKeys.reportTime, DEFAULT_REPORT_TIME);
    }

    public String getUserId() {
        return PrefsUtil.getString(MainApp.getApplication(), PrefKeys.userToken, "");
    }


    public String getRecentTracks() {
        return PrefsUtil.getString(MainApp.getApplication(), PrefKeys.trackOptimize, "");
    }

    /**
     * Falls back to AppConstants.appId until a value is stored.
     */
    public String getWechatAppId() {
        return PrefsUtil.getString(MainApp.getApplication(), PrefKeys.wechatAppId, AppConstants.appId);
    }

    /**
     * The switch is stored as text, and only the exact string "1" enables ads; the default "0" and
     * any other value, such as "true", read as disabled.
     */
    public boolean isAdEnabled() {
        String ad = PrefsUtil.getString(MainApp.getApplication(), AD_SWITCH, "0");
        return TextUtils.equals(ad, "1");
    }

    public boolean isUserAgreed() {
        return PrefsUtil.getBoolean(MainApp.getApplication(), PrefKeys.userAgree, false);
    }

    /**
     * Both must hold: a non-empty stored user id and the phone login flag set by setPhoneLogin.
     */
    public boolean isPhoneLoggedIn() {
        return !TextUtils.isEmpty(getUserId()) && isPhoneLogin();
    }

    public boolean isFirstEnter() {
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

    public boolean isRefundShown() {
        return PrefsUtil.getBoolean(MainApp.getApplication(), PrefKeys.refundShow, false);
    }

    public boolean isVip() {
        return PrefsUtil.getBoolean(MainApp.getApplication(), PrefKeys.userVip, false);
    }

    /**
     * Pass "1" to turn ads on, since isAdEnabled compares against that exact string.
     */
    public void setAdSwitch(String adSwitch) {
        PrefsUtil.putString(MainApp.getApplication(), AD_SWITCH, adSwitch);
    }

    public void setAdsIndex(String ads) {
        PrefsUtil.putString(MainApp.getApplication(), KEY_ADS_INDEX, ads);
    }

    public void setBannerAds(String ads) {
        PrefsUtil.putString(MainApp.getApplication(), BANNER_ADS, ads);
    }

    public void setForceUpdate(boolean isForceUpdate) {
        PrefsUtil.putBoolean(MainApp.getApplication(), FORCE_UPDATE, isForceUpdate);
    }
    /**
     * These strings are the stored key names, so settings already saved on a device are found only
     * while a constant keeps its value.
     */
    public static final String PRIVACY_URL = "privacy_url";

    public static final String KEY_ADS_INDEX = "ads_index";

    public static final String BANNER_ADS = "banner_ads";

    public static final String AD_SWITCH = "ad_switch";

    public static final String KEY_GENDER = "gender";

    public static final String NEED_FORCE_LOGIN = "needForceLogin";

    public static final String PHONE_LOGIN = "phoneLogin";

    public static final String IS_FIRST_ENTER = "is_first_enter";

    /**
     * Returned by getReportTime when no value was stored.
     */
    public static final int DEFAULT_REPORT_TIME = 60000;

    /**
     * Returned by getOffsetMeters when no value was stored.
     */
    public static final int DEFAULT_OFFSET_METERS = 50;

    public static final String FORCE_UPDATE = "forceUpdate";

}
