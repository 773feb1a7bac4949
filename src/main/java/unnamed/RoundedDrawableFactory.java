/*
 * Builds a GradientDrawable with every corner rounded by the same radius, either filled with a
 * color or outlined with a stroke in that color, and prints the elapsed time if it passes a
 * threshold.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

import com.syvetor.vipgift.StringDecoder;

public class RoundedDrawableFactory {
    public static GradientDrawable createRoundedDrawable(int cornerRadius, int fillColor, boolean solidFill, int borderWidth) {
        long startTime = System.currentTimeMillis();
        // GradientDrawable reads eight values, an x and a y radius for each of the four corners,
        // so passing 8 makes every corner 8 by 8.
        float[] radii = new float[]{(float)cornerRadius, (float)cornerRadius, (float)cornerRadius, (float)cornerRadius, (float)cornerRadius, (float)cornerRadius, (float)cornerRadius, (float)cornerRadius};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radii);
        // A solid shape gets the color and a zero-width stroke. An outline gets color 0, which is
        // fully transparent in ARGB, and a stroke borderWidth wide in fillColor.
        drawable.setColor(solidFill ? fillColor : 0);
        drawable.setStroke(solidFill ? 0 : borderWidth, fillColor);
        long elapsed = System.currentTimeMillis() - startTime;
        long threshold = 1700295505782L;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return drawable;
    }
}
