/*
 * A login result: a token string and an is_vip flag.
 */
package com.solralin.easyfind.entity;

public class LoginInfo {

    private String token;
    private boolean is_vip;

    public String getToken() {
        return token;
    }

    public boolean isIs_vip() {
        return is_vip;
    }
}
