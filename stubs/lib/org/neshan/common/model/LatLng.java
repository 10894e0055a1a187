/*
 * Stand-in for org.neshan.common.model.LatLng (library not served): a latitude/longitude pair in
 * degrees. Written from the app's callers (MapFragment, PostDetailFragment).
 */
package org.neshan.common.model;

public class LatLng {

    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
