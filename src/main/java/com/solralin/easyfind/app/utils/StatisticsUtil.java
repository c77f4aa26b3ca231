/*
 * Wraps Umeng's MobclickAgent so each app milestone is reported as one counted event using the
 * application Context. The milestones are the login page, main page, recharge, invite, payment and
 * login success. Each method sends a fixed, case-sensitive event ID with no attributes, so reports
 * group by these exact strings.
 */
package com.solralin.easyfind.app.utils;

import com.umeng.analytics.MobclickAgent;
import com.solralin.easyfind.MainApp;

public class StatisticsUtil {
    public static void onEnterLoginPage() {
        MobclickAgent.onEvent(MainApp.getApplication(), "enterLoginPage");
    }

    public static void onEnterMainPage() {
        MobclickAgent.onEvent(MainApp.getApplication(), "enteMainPage");
    }

    public static void onOpenRechargePage() {
        MobclickAgent.onEvent(MainApp.getApplication(), "openRechargePage");
    }

    public static void onOpenInvitePage() {
        MobclickAgent.onEvent(MainApp.getApplication(), "openInvitePage");
    }

    public static void onRechargeSuccess() {
        MobclickAgent.onEvent(MainApp.getApplication(), "rechargeSuccess");
    }

    public static void onLoginSuccess() {
        MobclickAgent.onEvent(MainApp.getApplication(), "LoginSuccess");
    }

    public static void onInitiatePayment() {
        MobclickAgent.onEvent(MainApp.getApplication(), "initiatePayment");
    }
}
