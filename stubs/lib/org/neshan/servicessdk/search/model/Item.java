/*
 * Stand-in for org.neshan.servicessdk.search.model.Item (library not served): one place found by
 * NeshanSearch. Written for the app's map search list (MapFragment, MapSearchAdapter).
 */
package org.neshan.servicessdk.search.model;

public class Item {

    private final String title;
    private final String address;
    private final Location location;

    public Item(String title, String address, Location location) {
        this.title = title;
        this.address = address;
        this.location = location;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public Location getLocation() {
        return location;
    }
}
