/*
 * A Glide bitmap transformation that center-crops the source to the requested size, then rounds
 * its corners by a fixed pixel radius. The memory-cache identity comes from equals/hashCode, and
 * the disk-cache key comes from a constant byte array fed to the digest.
 */
package com.syvetor.drama.notification;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.syvetor.vipgift.StringDecoder;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {
    private static final String cacheKeyId = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Encoded once with Key.CHARSET, the charset Glide uses for cache-key bytes.
     */
    private static final byte[] cacheKeyBytes = StringDecoder.decode(new byte[]{}, new byte[]{}).getBytes(Key.CHARSET);

    /**
     * Corner radius in pixels, passed straight to TransformationUtils.roundedCorners.
     */
    private final int radius;

    /**
     * 圆角的图片
     *
     * @param radius 圆角半径
     */
    public RoundedCornersTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation;
    }

    @Override
    public int hashCode() {
        return cacheKeyId.hashCode();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,  int outWidth, int outHeight) {
        // Cropping runs first, so the rounded corners fall on the edges of the final
        // outWidth×outHeight bitmap. Both steps draw their output bitmaps from the pool.
        return TransformationUtils.roundedCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(cacheKeyBytes);
    }
}
