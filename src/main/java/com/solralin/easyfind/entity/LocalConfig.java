/*
 * Holds ad_switch and privacy as strings, plus two AdsBean lists, ads and ads_index. The switch is
 * a string, not a boolean.
 */
package com.solralin.easyfind.entity;

import java.util.List;

public class LocalConfig {

    private String ad_switch;
    private String privacy;
    private List<AdsBean> ads;
    private List<AdsBean> ads_index;

    public String getAd_switch() {
        return ad_switch;
    }

    public String getPrivacy() {
        return privacy;
    }

    public List<AdsBean> getAds() {
        return ads;
    }

    public List<AdsBean> getAds_index() {
        return ads_index;
    }
}
