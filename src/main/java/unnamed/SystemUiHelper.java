/*
 * A thin static facade over status bar and navigation bar helpers. Each method forwards its
 * arguments to a single StatusBarUtil or BarUtils call and adds no logic, so the real behaviour
 * lives in those helpers. Some wrapper names differ from the calls they make, so read the target
 * method before relying on a wrapper's name.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.BarUtils;
import com.syvetor.vipgift.StringDecoder;

/**
 * 系统UI工具类
 */
public class SystemUiHelper {
    
    /**
     * Color and alpha pass through unchanged; their valid ranges are whatever
     * StatusBarUtil.setStatusBarColor accepts.
     */
    public static void setStatusBarStyle(@NonNull Activity activity, boolean isLightMode, int color, int alpha) {
        long startTime = System.currentTimeMillis();
StatusBarUtil.setStatusBarColor(activity, isLightMode, color, alpha);
long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1700295505293L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    public static int getStatusBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
// Delegates to StatusBarUtil.getCachedStatusBarHeight with the given resources; any caching and
// its refresh are handled there.
int height = StatusBarUtil.getCachedStatusBarHeight(resources);
long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1700295505293L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
return height;
    }
    public static void setFullScreen(Activity activity) {
        long startTime = System.currentTimeMillis();
StatusBarUtil.setTransparentStatusBar(activity);
long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1700295505293L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

        /**
         * The padding change is made entirely by StatusBarUtil.applyStatusBarHeight; this wrapper
         * only passes the context and view through.
         */
        public static void adjustViewPadding(Context context, View contentView) {
            long startTime = System.currentTimeMillis();
StatusBarUtil.applyStatusBarHeight(context, contentView);
long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1700295505293L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    public static int getNavigationBarHeight(Resources resources) {
        long startTime = System.currentTimeMillis();
int height = BarUtils.getNavBarHeight();
long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1700295505293L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
return height;
    }

    /**
     * Takes a Window rather than an Activity, so it applies to whichever window the caller
     * supplies.
     */
    public static void makeWindowTransparent(Window window) {
        long startTime = System.currentTimeMillis();
StatusBarUtil.setTranslucentStatus(window);
long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1700295505293L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /**
     * Calls setLightStatusBar, not a window-fitting method, so its effect is whatever that helper
     * does to the activity.
     */
    public static void fitSystemWindows(Activity activity) {
        long startTime = System.currentTimeMillis();
StatusBarUtil.setLightStatusBar(activity);
long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1700295505293L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    /**
     * isDark becomes the second argument of setStatusBarTranslucent, and StatusBarUtil decides
     * what it means there.
     */
    public static void setStatusBarDark(Activity activity, boolean isDark) {
        long startTime = System.currentTimeMillis();
StatusBarUtil.setStatusBarTranslucent(activity, isDark);
long elapsed = System.currentTimeMillis() - startTime;if(elapsed>1700295505293L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
    }


}
