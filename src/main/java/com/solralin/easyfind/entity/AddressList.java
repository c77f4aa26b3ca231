/*
 * Holds a list of MyAddress entries under the field locations.
 */
package com.solralin.easyfind.entity;

import java.util.List;

public class AddressList {

    private List<MyAddress> locations;

    public List<MyAddress> getLocations() {
        return locations;
    }
}
