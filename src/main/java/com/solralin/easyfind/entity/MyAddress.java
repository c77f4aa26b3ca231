/*
 * A saved place with an id, a name, an address and coordinates; only the name has a setter. It is
 * Serializable so IntentUtil can pass it to AddressActivity.
 */
package com.solralin.easyfind.entity;

import java.io.Serializable;

public class MyAddress implements Serializable {

    private int id;
    private String name;
    private String address;
    private double latitude;
    private double longitude;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
