/*
 * One friend: a mobile number, a note, a current Location, a history list of Location points and
 * an alarm flag, each read through a getter.
 */
package com.solralin.easyfind.entity;

import java.util.List;

public class Friend {

    private String mobile;
    private String note;
    private Location location;
    private List<Location> history;
    private boolean alarm;

    public String getMobile() {
        return mobile;
    }

    public String getNote() {
        return note;
    }

    public Location getLocation() {
        return location;
    }

    public List<Location> getHistory() {
        return history;
    }

    public boolean isAlarm() {
        return alarm;
    }
}
