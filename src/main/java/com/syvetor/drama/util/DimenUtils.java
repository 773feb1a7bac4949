/*
 * Reads dimension resources through the application context held by AppContextHolder:
 * getDimenPixelSize gives a rounded whole pixel count, getDimen the float pixel value.
 */
package com.syvetor.drama.util;

import androidx.annotation.DimenRes;

import com.syvetor.basis.utils.AppContextHolder;

public class DimenUtils {
    public static int getDimenPixelSize(@DimenRes int resId) {
        return AppContextHolder.getContext().getResources().getDimensionPixelSize(resId);
    }

    public static float getDimen(@DimenRes int resId) {
        return AppContextHolder.getContext().getResources().getDimension(resId);
    }
}
