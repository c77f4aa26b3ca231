/*
 * An order, with its number, an order string and a WechatInfo block.
 */
package com.solralin.easyfind.entity;

public class OrderInfo {

    private String order_no;
    private String order_string;
    private WechatInfo order_info;

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_string() {
        return order_string;
    }

    public WechatInfo getOrder_info() {
        return order_info;
    }

    /**
     * All its fields are public strings, time_stamp included, and are read directly because there
     * are no getters.
     */
    public static class WechatInfo {

        public String appid;
        public String mch_id;
        public String prepay_id;
        public String nonce_str;
        public String time_stamp;
        public String sign;
    }
}
