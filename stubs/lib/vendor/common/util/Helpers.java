// Stand-in for the vendor's small animation and maths helpers that the game calls.
package lib.vendor.common.util;

import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

public final class Helpers {
    private Helpers() {
    }

    /** Gives the animator a constant speed and returns it for chaining. */
    public static ViewPropertyAnimator prepare(ViewPropertyAnimator animator) {
        return animator.setInterpolator(new LinearInterpolator());
    }

    /** Returns (a - b) * t + c; with (min, max, t, max) it lies between min and max. */
    public static float interpolate(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }
}
