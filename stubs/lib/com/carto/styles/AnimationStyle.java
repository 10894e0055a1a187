/*
 * Stand-in for com.carto.styles.AnimationStyle (library not served): how a marker fades and grows
 * in when added and out when removed; durations in seconds. Built by AnimationStyleBuilder.
 * Written from MapFragment.
 */
package com.carto.styles;

public class AnimationStyle {

    private final AnimationType fadeAnimationType;
    private final AnimationType sizeAnimationType;
    private final float phaseInDuration;
    private final float phaseOutDuration;

    AnimationStyle(AnimationType fadeAnimationType, AnimationType sizeAnimationType,
                   float phaseInDuration, float phaseOutDuration) {
        this.fadeAnimationType = fadeAnimationType;
        this.sizeAnimationType = sizeAnimationType;
        this.phaseInDuration = phaseInDuration;
        this.phaseOutDuration = phaseOutDuration;
    }

    /** Null when the marker does not fade. */
    public AnimationType getFadeAnimationType() {
        return fadeAnimationType;
    }

    /** Null when the marker does not change size. */
    public AnimationType getSizeAnimationType() {
        return sizeAnimationType;
    }

    public float getPhaseInDuration() {
        return phaseInDuration;
    }

    public float getPhaseOutDuration() {
        return phaseOutDuration;
    }
}
