/*
 * Stand-in for com.carto.styles.AnimationType (library not served): easing curves for marker
 * appearance, mapping animation time 0..1 to a progress value. Written from MapFragment.
 */
package com.carto.styles;

public enum AnimationType {
    /** Eases in and out, ending at 1. */
    ANIMATION_TYPE_SMOOTHSTEP {
        @Override
        public float apply(float t) {
            return t * t * (3 - 2 * t);
        }
    },
    /** Overshoots 1 and settles back, like a spring. */
    ANIMATION_TYPE_SPRING {
        @Override
        public float apply(float t) {
            return (float) (1 - Math.cos(t * Math.PI * 2.5) * Math.exp(-6 * t));
        }
    };

    /** t runs from 0 to 1. */
    public abstract float apply(float t);
}
