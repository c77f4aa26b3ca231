/*
 * A list of contacts, each holding only a mobile number string; the list is null until set.
 */
package com.solralin.easyfind.entity;

import java.util.List;

public class EmergencyData {

    private List<ContactBean> list;

    public List<ContactBean> getList() {
        return list;
    }

    public static class ContactBean {

        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }
}
