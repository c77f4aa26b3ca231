/*
 * Holds values read only through getters: a flag named aLifeVip, an int vip_type, a bound phone
 * string, a now string and an int count. It also holds two lists, one of Payment entries and one
 * of PricesBean options.
 */
package com.solralin.easyfind.entity;

import java.util.List;

public class BuyData {

    private boolean aLifeVip;
    private int vip_type;
    private String bind_phone;
    private String now;
    private int cnt;
    private List<Payment> payment;
    private List<PricesBean> prices;

    /**
     * The getter name keeps the field's lowercase leading a, so it reads isaLifeVip.
     */
    public boolean isaLifeVip() {
        return aLifeVip;
    }

    public int getVip_type() {
        return vip_type;
    }

    public String getBind_phone() {
        return bind_phone;
    }

    public String getNow() {
        return now;
    }

    public int getCnt() {
        return cnt;
    }

    public List<Payment> getPayment() {
        return payment;
    }

    public List<PricesBean> getPrices() {
        return prices;
    }

    /**
     * One price option. Both prices, the day value and the end time are strings, so callers parse
     * or show them as given.
     */
    public static class PricesBean {

        private int id;
        private String name;
        private String actual_price;
        private String original_price;
        private String day;
        private String time_end;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getActual_price() {
            return actual_price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public String getDay() {
            return day;
        }

        public String getTime_end() {
            return time_end;
        }
    }
}
