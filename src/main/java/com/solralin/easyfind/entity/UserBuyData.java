/*
 * A list of BuyBean entries, each carrying a single text string read by getText.
 */
package com.solralin.easyfind.entity;

import java.util.List;

public class UserBuyData {

    private List<BuyBean> list;

    public List<BuyBean> getList() {
        return list;
    }

    public static class BuyBean {

        private String text;

        public String getText() {
            return text;
        }
    }
}
