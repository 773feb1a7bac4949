/*
 * Forwards density conversions to DensityUtils, returning whole pixel counts.
 */
package unnamed;

public class DensityUtil {
    public static int dpToPx(float dpValues) {
        return DensityUtils.dpToPx(dpValues);
    }

    public static int spToPx(float spValues) {
        return DensityUtils.dpToPx(spValues);
    }
}
