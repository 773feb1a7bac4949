package com.syvetor.basis.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvetor.vipgift.StringDecoder;

public class ResourceUtils2 {
    /**
     * Appends a suffix when the string contains the first marker and neither of the other two.
     */
    public static String appendSuffixIfMissing(String str) {
        if (!str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return str;
        }
        if (str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return str;
        }
        if (str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return str;
        }
        return str + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Loads a drawable and sets its bounds to its intrinsic size.
     */
    public static Drawable loadDrawableWithBounds(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
