/*
 * A list of RequestBean entries, each with an int id and a mobile number string; the list is null
 * until filled.
 */
package com.solralin.easyfind.entity;

import java.util.List;

public class RequestData {

    private List<RequestBean> list;

    public List<RequestBean> getList() {
        return list;
    }

    public static class RequestBean {

        private int id;
        private String mobile;

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
