package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;

public final class SoftInputUtils {
    private static int lastNonKeyboardGap;
    private static int fullScreenBottom;
    private static final int TAG_LISTENER_KEY       = -8;

    private SoftInputUtils() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Register a callback for soft keyboard height changes in the activity's window.
     *
     * @param activity   Activity.
     * @param listener   Keyboard visibility change callback.
     */
    public static void registerSoftInputListener(@NonNull Activity activity,
                                                 @NonNull final OnSoftInputChangedListener listener) {
        registerSoftInputListener(activity.getWindow(), listener);
    }

    /**
     * Get navigation bar height.
     *
     * @return Navigation bar height.
     */
    private static int getNavigationBarHeight() {
        final Resources res = Utils.getApp().getResources();
        int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resourceId != 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Register a callback for soft keyboard visibility change in the activity.
     *
     * @param window   Window object.
     * @param listener Keyboard visibility change callback.
     */
    public static void registerSoftInputListener(@NonNull final Window window,
                                                 @NonNull final OnSoftInputChangedListener listener) {
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        final FrameLayout contentView = window.findViewById(android.R.id.content);
        final int[] lastSoftInputHeight = {getKeyboardHeight(window)};
        final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int softInputHeight = getKeyboardHeight(window);
                if (lastSoftInputHeight[0] != softInputHeight) {
                    listener.onSoftInputChanged(softInputHeight);
                    lastSoftInputHeight[0] = softInputHeight;
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        contentView.setTag(TAG_LISTENER_KEY, onGlobalLayoutListener);
    }

    /**
     * Check if the keyboard is visible.
     *
     * @param activity Activity.
     * @return true: visible&nbsp;&nbsp;&nbsp;&nbsp;false: invisible
     */
    public static boolean isKeyboardShowing(@NonNull final Activity activity) {
        return getKeyboardHeight(activity.getWindow()) > 0;
    }

    /**
     * Get status bar height.
     *
     * @return Status bar height.
     */
    private static int getStatusBarHeight() {
        Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        //get from resources
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Returns the keyboard height.
     *
     * @param window The window.
     * @return the keyboard height
     */
    public static int getKeyboardHeight(@NonNull final Window window) {
        View contentView = window.getDecorView();
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        fullScreenBottom = Math.max(contentView.getBottom(), r.bottom);
        int keyboardHeight = fullScreenBottom - r.bottom;
        if (keyboardHeight <= getNavigationBarHeight() + getStatusBarHeight()) {
            lastNonKeyboardGap = keyboardHeight;
            return 0;
        }
        return keyboardHeight - lastNonKeyboardGap;
    }

    /**
     * Unregister the listener registered for soft keyboard changes in the activity.
     *
     * @param window Window object.
     */
    public static void unregisterSoftInputListener(@NonNull final Window window) {
        View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) return;
        Object tag = contentView.getTag(TAG_LISTENER_KEY);
        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
        }
    }

    public interface OnSoftInputChangedListener {
        /**
         * Notification on keyboard height change.
         *
         * @param height Keyboard height.
         */
        void onSoftInputChanged(int height);
    }
}
