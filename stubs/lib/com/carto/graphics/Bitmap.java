/*
 * Stand-in for com.carto.graphics.Bitmap (library not served): the map's image type, here a holder
 * of an Android bitmap. Written from MapFragment's marker code.
 */
package com.carto.graphics;

public class Bitmap {

    private final android.graphics.Bitmap androidBitmap;

    public Bitmap(android.graphics.Bitmap androidBitmap) {
        this.androidBitmap = androidBitmap;
    }

    /** May be null when the image could not be decoded. */
    public android.graphics.Bitmap getAndroidBitmap() {
        return androidBitmap;
    }
}
