/*
 * Stand-in for org.neshan.servicessdk.search.model.Location (library not served): where a search
 * result lies. Written for the app's map search list (MapFragment, MapSearchAdapter).
 */
package org.neshan.servicessdk.search.model;

import org.neshan.common.model.LatLng;

public class Location {

    private final LatLng latLng;

    public Location(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
