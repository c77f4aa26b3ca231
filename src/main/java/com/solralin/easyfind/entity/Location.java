/*
 * A point with latitude, longitude, an address string and a long post_at. The coordinates and the
 * address have setters; post_at is read-only here.
 */
package com.solralin.easyfind.entity;

public class Location {

    private double latitude;
    private double longitude;
    private String address;
    private long post_at;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getPost_at() {
        return post_at;
    }
}
