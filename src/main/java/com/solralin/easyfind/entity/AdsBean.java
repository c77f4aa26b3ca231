/*
 * One ad entry: an image string, a click string and an in_app flag, each read through a getter.
 */
package com.solralin.easyfind.entity;

public class AdsBean {

    private String img;
    private boolean in_app;
    private String click;

    public String getImg() {
        return img;
    }

    public boolean isIn_app() {
        return in_app;
    }

    public String getClick() {
        return click;
    }
}
