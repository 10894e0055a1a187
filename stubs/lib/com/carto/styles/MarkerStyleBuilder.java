/*
 * Stand-in for com.carto.styles.MarkerStyleBuilder (library not served). Written from MapFragment's
 * createMarker.
 */
package com.carto.styles;

import com.carto.graphics.Bitmap;

public class MarkerStyleBuilder {

    private float size = 20f;
    private Bitmap bitmap;
    private AnimationStyle animationStyle;

    /** Width of the marker in dp. */
    public void setSize(float size) {
        this.size = size;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setAnimationStyle(AnimationStyle animationStyle) {
        this.animationStyle = animationStyle;
    }

    public MarkerStyle buildStyle() {
        return new MarkerStyle(size, bitmap, animationStyle);
    }
}
