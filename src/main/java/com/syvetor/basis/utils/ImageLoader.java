package com.syvetor.basis.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images from a url into an ImageView (through Glide).
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(Context context, ImageView imageView, String url) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /** Loads the image cropped to fill the view. */
    public static void loadImage(Context context, ImageView imageView, String url) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
