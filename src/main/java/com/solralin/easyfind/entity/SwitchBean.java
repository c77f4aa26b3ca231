/*
 * Per-contact settings: a mobile, a remark and two ints, entry and leave. Only entry and leave
 * have setters, so callers change them in place.
 */
package com.solralin.easyfind.entity;

public class SwitchBean {

    private String mobile;
    private String remark;
    private int entry;
    private int leave;

    public String getMobile() {
        return mobile;
    }

    public String getRemark() {
        return remark;
    }

    public int getEntry() {
        return entry;
    }

    public void setEntry(int entry) {
        this.entry = entry;
    }

    public int getLeave() {
        return leave;
    }

    public void setLeave(int leave) {
        this.leave = leave;
    }
}
