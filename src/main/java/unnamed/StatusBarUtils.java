/*
 * Status-bar helpers for an Activity, each branching on Build.VERSION.SDK_INT. From API 21 the
 * window is styled directly; API 19–20 use StatusBarTintManager; below 19 nothing is done. The
 * status bar height is computed once into a static cache, and the margin, padding and height
 * helpers all size views from that cached value.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtils {

    /**
     * Zero or negative means not yet known. The first positive result is kept for the rest of the
     * process and shared by every Activity.
     */
    private static int statusBarHeight;

    /**
     * Writes into the existing params object without calling setLayoutParams or requestLayout, so
     * the new margin only shows at the next layout pass. A null view or params that are not margin
     * params raises an exception, which is caught and printed.
     */
    public static <T extends ViewGroup.MarginLayoutParams> void setTopMarginForStatusBar(Activity activity, View view) {
        try {
            int height = getStatusBarHeight(activity);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.topMargin = height;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 21+ the layout is drawn under a transparent status bar. On 19–20 the tint manager is
     * created with tint disabled, so nothing is painted behind the bar.
     */
    public static void setTransparentStatusBar(Activity activity) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.KITKAT) { //api19
            if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                //取消透明状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //设置系统UI元素的可见性
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                //添加Flag把状态栏设为可绘制模式
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏颜色为透明
                window.setStatusBarColor(Color.TRANSPARENT);

            } else {
                try {
                    StatusBarTintManager tintManager = new StatusBarTintManager(activity);
                    tintManager.setStatusBarTintEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * On API 23+ the bar gets darkTextColor and can switch to dark icons. On 21–22 it gets
     * lightTextColor, because the dark-icon flag exists only from 23.
     */
    public static void setStatusBarStyle(@NonNull Activity activity, boolean darkStatusBarIcons, int darkTextColor, int lightTextColor) {
        Window window = activity.getWindow();
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (sdkInt >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(darkTextColor);
                if(darkStatusBarIcons) {
                    setDarkStatusBarIcons(activity);
                }
            } else {
                window.setStatusBarColor(lightTextColor);
            }
        } else if (sdkInt >= Build.VERSION_CODES.KITKAT) { //api19
            // The translucent flag is set before the tint manager is created, so the tint view has
            // a transparent bar to paint behind.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                StatusBarTintManager tintManager = new StatusBarTintManager(activity);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintColor(lightTextColor);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Unlike setStatusBarStyle, this does not clear FLAG_TRANSLUCENT_STATUS or add
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. On API 21+ the colour shows only if the window already
     * carries those flags, for example from an earlier setStatusBarStyle call.
     */
    public static void setStatusBarColorCompat(Activity activity, int color) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            //api19
            if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                // 5.0
                Window window = activity.getWindow();
                window.setStatusBarColor(color);
            } else {
                // 4.4
                try {
                    StatusBarTintManager tintManager = new StatusBarTintManager(activity);
                    //激活状态栏
                    tintManager.setStatusBarTintEnabled(true);
                    tintManager.setTintColor(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void setDarkStatusBarIcons(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int visibility = decorView.getSystemUiVisibility();
            // OR-ing keeps every other system UI flag already set on the decor view.
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(visibility);
        }
    }

    public static boolean isDarkStatusBarIcons(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int visibility = decorView.getSystemUiVisibility();
            // True only when the light-status-bar bit is set. Below API 23 the flag cannot exist,
            // so the method returns false.
            return ((visibility & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return false;
    }

    public static void clearDarkStatusBarIcons(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int visibility = decorView.getSystemUiVisibility();
            // Clears just this bit and leaves the other flags as they were.
            visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(visibility);
        }
    }

    /**
     * Assigns the margin rather than adding to it, so repeated calls leave it at exactly one
     * status-bar height. The cast assumes the first child of android.R.id.content uses FrameLayout
     * params; other params throw ClassCastException.
     */
    public static void applyContentTopMargin(Activity activity) {
        int height = getStatusBarHeight(activity);
        View findViewById = activity.findViewById(android.R.id.content);
        if (findViewById instanceof ViewGroup) {
            final View childAt = ((ViewGroup) findViewById).getChildAt(0);
            if (childAt != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) childAt.getLayoutParams();
                lp.topMargin = height;
                childAt.setLayoutParams(lp);
            }
        }
    }

    /**
     * Subtracts one status-bar height only when the margin is at least that large. With a height
     * of 63, a margin of 63 becomes 0, while a margin of 40 is left unchanged. This undoes
     * applyContentTopMargin without going negative.
     */
    public static void clearTopMargin(Activity activity) {
        int height = getStatusBarHeight(activity);
        View findViewById = activity.findViewById(android.R.id.content);
        if (findViewById instanceof ViewGroup) {
            View childAt = ((ViewGroup) findViewById).getChildAt(0);
            if (childAt != null) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) childAt.getLayoutParams();
                if (lp != null && lp.topMargin >= height) {
                    lp.topMargin = lp.topMargin - height;
                    childAt.setLayoutParams(lp);
                }
            }
        }
    }

    /**
     * Replaces the view's top padding with the status-bar height rather than adding to it, and
     * keeps the other three sides as they were.
     */
    public static void applyPaddingTop(Activity activity, View childAt) {
        int height = 0;
        try {
            height = getStatusBarHeight(activity);
            childAt.setPadding(childAt.getPaddingLeft(), height, childAt.getPaddingRight(), childAt.getPaddingBottom());
            childAt.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cheap after the first call, since only a non-positive cache triggers the computation.
     */
    public static int getStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            initStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

    /**
     * rect.top of the visible display frame is the status bar's bottom edge, but it is 0 when the
     * window has not been laid out yet, for example early in onCreate. The resource lookup covers
     * that case.
     */
    public static void initStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            Rect rect = new Rect();
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            decorView.getWindowVisibleDisplayFrame(rect);
            statusBarHeight = rect.top;
            if (statusBarHeight <= 0) {
                // Fall back to the system dimension resource
                Resources resources=activity.getResources();
                final int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[] {},
                    new byte[] {}), StringDecoder.decode(new byte[] {},
                    new byte[] {}), StringDecoder.decode(new byte[] {},
                    new byte[] {}));
                // If getIdentifier found nothing it returns 0, and getDimensionPixelSize then
                // throws Resources.NotFoundException to the caller.
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
    }

    public static void setHeightWithStatusBar(Activity activity, View view) {
        // With an extra of 0 the view becomes exactly as tall as the status bar.
        setViewHeightOffset(activity, view, 0);
    }

    public static void setViewHeightOffset(Activity activity, View view, int extraHeight) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The height is the extra space plus the bar. For example, with extraHeight 48 and a
            // status bar of 63, the view becomes 111 pixels tall.
            layoutParams.height = extraHeight + statusBarHeight;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
