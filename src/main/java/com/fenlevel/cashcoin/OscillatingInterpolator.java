/*
 * Interpolator with two timings chosen by mode. Mode 0 starts at 0 and repeats every 0.3, and any
 * other mode starts at 0.2 and repeats every 0.14.
 */
package com.fenlevel.cashcoin;

import android.view.animation.Interpolator;

public final class OscillatingInterpolator implements Interpolator {
    public final int mode;

    public OscillatingInterpolator(int i) {
        this.mode = i;
    }

    // Half a sine wave per period, starting at an offset; 0 outside the active range
    @Override // android.view.animation.Interpolator
    public final float getInterpolation(float f) {
        switch (this.mode) {
            case 0: {
                float value = 0.0f;
                if (!(f < 0.0f)) {
                    float elapsed = f - 0.0f;
                    if (!(androidx.concurrent.futures.a_2.b(0.3f, 2, elapsed, 0.3f) > 0.0f)) {
                        // The fractional part of the cycle count times 180 degrees, turned into
                        // radians, gives a sine from 0 up to 1 and back. For example, with f =
                        // 0.45, elapsed is 0.45, cycles is 1.5, the fraction is 0.5, and sin(90°)
                        // = 1.
                        float cycles = elapsed / 0.3f;
                        value = (float) Math.sin((cycles - (int) cycles) * 180 * 3.141592653589793 / 180.0f);
                    }
                }
                return value;
            }
            default: {
                float value = 0.0f;
                // Input below 0.2 returns 0. For example, with f = 0.27, elapsed is 0.07, cycles
                // is 0.5, and the result is 1.
                if (!(f < 0.2f)) {
                    float elapsed = f - 0.2f;
                    if (!(androidx.concurrent.futures.a_2.b(0.14f, 2, elapsed, 0.14f) > 0.0f)) {
                        float cycles = elapsed / 0.14f;
                        value = (float) Math.sin((cycles - (int) cycles) * 180 * 3.141592653589793 / 180.0f);
                    }
                }
                return value;
            }
        }
    }
}
