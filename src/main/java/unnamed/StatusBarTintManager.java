package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tints the status bar on Android 4.4, where a translucent status bar has no colour of its own: a view of the
 * status bar's height at the top of the window's decor view carries the colour.
 */
public class StatusBarTintManager {
    private final View statusBarTintView;

    public StatusBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtil.getCachedStatusBarHeight(activity.getResources()));
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        statusBarTintView.setVisibility(View.GONE);
        decorView.addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        statusBarTintView.setBackgroundColor(color);
    }

    /** Tints the status bar (the only system bar this manager draws). */
    public void setTintColor(int color) {
        setStatusBarTintColor(color);
    }
}
