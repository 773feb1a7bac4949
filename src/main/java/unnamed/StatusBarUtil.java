/*
 * Helps screens draw under or tint the status bar and size views to the bar's height, choosing
 * behaviour by Android API level. Height lookups go through getCachedStatusBarHeight. It tries a
 * resource id read by reflection, then a system resource lookup, then a 36 dp default, and stores
 * the first positive result in a static field that later calls reuse. For color,
 * setStatusBarTranslucent delegates to setStatusBarColor, which picks the color argument and the
 * light-icon flag by level and calls setLightStatusBar on API 23 and up. setTransparentStatusBar
 * applies the same window setup with a fixed transparent color.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class StatusBarUtil {
    private static final int DEFAULT_STATUS_BAR_DP = 36;
    /**
     * A value of zero or less means not yet found. Once positive, it is kept for the process and
     * never recomputed, even when later calls pass different Resources.
     */
    private static int cachedStatusBarHeight = 0;

    /**
     * Sets one window flag whose value depends on the API level, using one flag below 19 and
     * another from 19 up. The same value is passed as flag and mask, so only that bit is turned on
     * and all other bits are left as they were.
     */
    public static void setTranslucentStatus(Window window) {
        long t0 = System.currentTimeMillis();
        if (android.os.Build.VERSION.SDK_INT < 19) {
            window.setFlags(1024, 1024);
        } else {
            window.setFlags(67108864, 67108864);
        }

        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1700295505528L) {
            System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns 0 below KitKat rather than a measured height, so callers get no extra space on those
     * devices.
     */
    public static int getStatusBarHeight(Resources res) {
        long t0 = System.currentTimeMillis();
        int p = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? getCachedStatusBarHeight(res) : 0;
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1700295505528L) {
            System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return p;
    }

    /**
     * Last-resort height: 36 dp converted to pixels through DensityUtils, used when neither lookup
     * gives a positive value.
     */
    private static int getDefaultStatusBarHeight() {
        long t0 = System.currentTimeMillis();
        int p = DensityUtils.dpToPx(DEFAULT_STATUS_BAR_DP);
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1700295505528L) {
            System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return p;
    }

    /**
     * Sets the view's height, not its padding, to the status bar height. It does nothing below
     * KitKat or when the view has no layout params set.
     */
    public static void applyStatusBarHeight(Context ctx, View view) {
        long t0 = System.currentTimeMillis();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int statusbarHeight = getCachedStatusBarHeight(ctx.getResources());
            if (params != null) {
                params.height = statusbarHeight;
                view.setLayoutParams(params);
            }
        }
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1700295505528L) {
            System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static int getSystemStatusBarHeight(Resources res) {
        long t0 = System.currentTimeMillis();
        // Starts at -1, so a missing identifier (getIdentifier returns 0) yields a non-positive
        // value and getCachedStatusBarHeight moves on to its default.
        int statusbarHeight = -1;
        int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId > 0) {
            statusbarHeight = res.getDimensionPixelSize(resourceId);
        }
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1700295505528L) {
            System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusbarHeight;
    }

    /**
     * The flag passed on is !isDark. For isDark false it sends true, transparent and 0x33000000.
     * API 23+ then gets a transparent bar with dark icons, and API 21–22 gets black at about 20%
     * alpha (0x33 of 0xFF). For isDark true both colors are transparent and no light-icon flag is
     * set.
     */
    public static void setStatusBarTranslucent(Activity act, boolean isDark) {
        long t0 = System.currentTimeMillis();
        if (act == null) {
            long t1 = System.currentTimeMillis();
            if((t1 - t0) > 1700295505528L) {
                System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        setStatusBarColor(act, !isDark, Color.TRANSPARENT, !isDark ? 0x33000000 : Color.TRANSPARENT);
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1700295505528L) {
            System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int getCachedStatusBarHeight(Resources res) {
        long t0 = System.currentTimeMillis();
        int p;
        // With no Resources the default is returned directly and the cache is left untouched.
        if (res == null) {
            p = getDefaultStatusBarHeight();
            long t1 = System.currentTimeMillis();
            if((t1 - t0) > 1700295505528L) {
                System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return p;
        } else {
            // try the dimension resource id looked up by reflection first, then fall back
            if (cachedStatusBarHeight <= 0) {
                // Any exception is printed and leaves the cache at its old non-positive value for
                // the next step. That covers a missing class or field, a value that isn't a
                // number, and an id that doesn't resolve.
                try {
                    Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Object obj = c.newInstance();
                    Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int x = Integer.parseInt(field.get(obj).toString());
                    cachedStatusBarHeight = res.getDimensionPixelSize(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Reached with a non-positive value only if the reflection step found nothing; a -1
            // from the system lookup then falls through to the default.
            if (cachedStatusBarHeight <= 0) {
                cachedStatusBarHeight = getSystemStatusBarHeight(res);
            }

            if (cachedStatusBarHeight <= 0) {
                cachedStatusBarHeight = getDefaultStatusBarHeight();
            }

            p = cachedStatusBarHeight;
            long t1 = System.currentTimeMillis();
            if((t1 - t0) > 1700295505528L) {
                System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return p;
        }
    }

    /**
     * Lets content extend under a fully transparent status bar. A null activity or window is a
     * no-op, and below KitKat nothing changes.
     */
    public static void setTransparentStatusBar(Activity activity) {
        long t0 = System.currentTimeMillis();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // Replaces every system UI visibility bit, so a light-status-bar flag set
                    // earlier is cleared here.
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.addFlags(67108864);
                }
            }
        }
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1700295505528L) {
            System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * ORs the light-status-bar bit into the existing visibility, so other bits survive. The
     * activity must be non-null on API 23+, and below 23 the call does nothing.
     */
    public static void setLightStatusBar(Activity activity) {
        long t0 = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 23) {
            final View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1700295505528L) {
            System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * isDark true asks for dark icons via setLightStatusBar, which exists only from 23, and
     * abColor is the bar color there. On 21–22, where that flag is absent, pColor is used instead.
     * On KitKat to 20, pColor goes to a StatusBarTintManager.
     */
    public static void setStatusBarColor(@NonNull Activity activity, boolean isDark, int abColor, int pColor) {
        long t0 = System.currentTimeMillis();
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Overwrites every visibility bit, which is why the light flag is applied afterwards
            // only when isDark is true.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= 23) {
                window.setStatusBarColor(abColor);
                if (isDark) setLightStatusBar(activity);
            } else {
                window.setStatusBarColor(pColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(67108864);
            // A failure in the tint manager is swallowed silently; the window flag added just
            // above stays set either way.
            try {
                StatusBarTintManager tint = new StatusBarTintManager(activity);
                tint.setStatusBarTintEnabled(true);
                tint.setStatusBarTintColor(pColor);
            } catch (Exception e) {
            }
        }
        long t1 = System.currentTimeMillis();
        if((t1 - t0) > 1700295505528L) {
            System.out.println(t1 - t0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
