package com.syvetor.basis.utils;

import android.util.DisplayMetrics;

/**
 * Works out the scale of a screen for web game pages: the ratio of its long side to its short side.
 */
public final class ScreenScaleCalculator {

    private ScreenScaleCalculator() {
    }

    public static double calculate(DisplayMetrics metrics) {
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        if (shortSide <= 0) {
            return 0;
        }
        return (double) longSide / shortSide;
    }
}
