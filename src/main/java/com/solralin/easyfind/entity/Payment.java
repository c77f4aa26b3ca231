/*
 * A payment option that holds only its name string.
 */
package com.solralin.easyfind.entity;

public class Payment {

    private String name;

    public String getName() {
        return name;
    }
}
