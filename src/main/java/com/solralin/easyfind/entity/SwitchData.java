/*
 * Wraps a list of SwitchBean entries under the field list.
 */
package com.solralin.easyfind.entity;

import java.util.List;

public class SwitchData {

    private List<SwitchBean> list;

    public List<SwitchBean> getList() {
        return list;
    }
}
