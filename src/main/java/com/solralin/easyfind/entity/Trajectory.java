/*
 * A name paired with an int value; Configs holds a list of these.
 */
package com.solralin.easyfind.entity;

public class Trajectory {

    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
