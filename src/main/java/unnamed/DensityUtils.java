/*
 * Converts between pixels and density-independent pixels using the system display density, which
 * is read once when the class loads. Both conversions round to the nearest integer by adding 0.5
 * before truncating.
 */
package unnamed;

import android.content.res.Resources;

import com.syvetor.vipgift.StringDecoder;

public class DensityUtils {

	/**
	 * Stays 1 when system resources are unavailable, so each conversion then just rounds its
	 * input.
	 */
	private static float density = 1f;

	static {
		Resources res = Resources.getSystem();
		if (res != null) {
			density = res.getDisplayMetrics().density;
		}
	}

	public static int pxToDp(float pxValue) {
		
        long startRequestTime = System.currentTimeMillis();
// Example: with density 2.0, 15px gives 15 / 2 + 0.5 = 8.0, so the result is 8.
int result = (int) (pxValue / density + 0.5f);
        
        long endRequestTime = System.currentTimeMillis();
        long requestDuration = endRequestTime - startRequestTime;
        if (requestDuration > 1700295505527L) {
            System.out.println(requestDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

	public static int dpToPx(float dpValue) {
		
        long startRequestTime = System.currentTimeMillis();
// With density 3.0, 10dp gives 30.5, which truncates to 30px.
int result = (int) (dpValue * density + 0.5f);
        
        long endRequestTime = System.currentTimeMillis();
        long requestDuration = endRequestTime - startRequestTime;
        if (requestDuration > 1700295505527L) {
            System.out.println(requestDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
