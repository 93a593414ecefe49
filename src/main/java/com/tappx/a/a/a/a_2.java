/*
 * Holds an Android Interpolator that maps animation progress from 0 to 1 onto a bouncing curve.
 */
package com.tappx.a.a.a;

import android.view.animation.Interpolator;

public class a_2 {

    // Bounce easing curve.
    public static class a_3 implements Interpolator {
        @Override
        public float getInterpolation(float t) {
            // Four parabola segments split at 1/2.75, 2/2.75 and 2.5/2.75, each shifted to its own
            // centre; t = 0.5 becomes about -0.045, giving 0.016 + 0.75 ≈ 0.766, and t = 1 ends at
            // 1.0.
            if (t < 1 / 2.75) {
                return 7.5625f * t * t;
            } else if (t < 2 / 2.75) {
                t -= 1.5 / 2.75;
                return 7.5625f * t * t + .75f;
            } else if (t < 2.5 / 2.75) {
                t -= 2.25 / 2.75;
                return 7.5625f * t * t + .9375f;
            } else {
                t -= 2.625 / 2.75;
                return 7.5625f * t * t + .984375f;
            }
        }
    }
}
