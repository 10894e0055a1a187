/*
 * Stand-in for com.carto.styles.MarkerStyle (library not served): a marker's image, its width in
 * dp and its animation. Built by MarkerStyleBuilder. Written from MapFragment.
 */
package com.carto.styles;

import com.carto.graphics.Bitmap;

public class MarkerStyle {

    private final float size;
    private final Bitmap bitmap;
    private final AnimationStyle animationStyle;

    MarkerStyle(float size, Bitmap bitmap, AnimationStyle animationStyle) {
        this.size = size;
        this.bitmap = bitmap;
        this.animationStyle = animationStyle;
    }

    public float getSize() {
        return size;
    }

    /** Null when none was set. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Null when the marker appears and goes without animation. */
    public AnimationStyle getAnimationStyle() {
        return animationStyle;
    }
}
