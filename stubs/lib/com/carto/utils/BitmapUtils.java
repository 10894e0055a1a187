/*
 * Stand-in for com.carto.utils.BitmapUtils (library not served): turns an Android bitmap into the
 * map's bitmap type. Written from MapFragment's marker code.
 */
package com.carto.utils;

import com.carto.graphics.Bitmap;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static Bitmap createBitmapFromAndroidBitmap(android.graphics.Bitmap androidBitmap) {
        return new Bitmap(androidBitmap);
    }
}
