/*
 * A list of Friend entries, together with an int alarm count and a prompt flag.
 */
package com.solralin.easyfind.entity;

import java.util.List;

public class FriendData {

    private int alarmcnt;
    private boolean prompt;
    private List<Friend> friendlist;

    public int getAlarmcnt() {
        return alarmcnt;
    }

    public boolean isPrompt() {
        return prompt;
    }

    public List<Friend> getFriendlist() {
        return friendlist;
    }
}
