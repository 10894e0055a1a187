/*
 * Stand-in for com.carto.styles.AnimationStyleBuilder (library not served). Written from
 * MapFragment's createMarker.
 */
package com.carto.styles;

public class AnimationStyleBuilder {

    private AnimationType fadeAnimationType;
    private AnimationType sizeAnimationType;
    private float phaseInDuration;
    private float phaseOutDuration;

    public void setFadeAnimationType(AnimationType type) {
        fadeAnimationType = type;
    }

    public void setSizeAnimationType(AnimationType type) {
        sizeAnimationType = type;
    }

    /** Seconds. */
    public void setPhaseInDuration(float duration) {
        phaseInDuration = duration;
    }

    /** Seconds. */
    public void setPhaseOutDuration(float duration) {
        phaseOutDuration = duration;
    }

    public AnimationStyle buildStyle() {
        return new AnimationStyle(fadeAnimationType, sizeAnimationType, phaseInDuration, phaseOutDuration);
    }
}
