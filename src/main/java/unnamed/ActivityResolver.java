/*
 * Returns the Activity behind a Context through ActivityUtils.getActivityByContext, timing the
 * lookup around it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;

public final class ActivityResolver {
    /**
     * Get Activity through Context
     */
    @Nullable
    public static Activity getActivity(@Nullable Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        Activity activityByContext = ActivityUtils.getActivityByContext(context);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // Elapsed milliseconds print only above this fixed threshold; either way the same lookup
        // result is returned.
        if (elapsed > 1700295511097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activityByContext;
    }
}
