/*
 * Keeps an activity's root content view sized to the part of the window that stays visible when
 * the soft keyboard opens. The constructor takes the first child of android.R.id.content and
 * registers a global layout listener on it. On each layout pass adjustContentHeight measures the
 * visible frame and, only when that frame height has changed, rewrites the child's layout height
 * and requests a new layout. release unregisters the listener so the observer stops calling back
 * into this object.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class SoftInputResizer {

    private FrameLayout.LayoutParams contentParams;
    private final FrameLayout contentFrame;
    private View contentChild;
    

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Starts at 0, so the first layout pass with a nonzero visible height always applies a height.
     */
    private int lastVisibleHeight;

    /**
     * setContentView must already have run: content needs a child whose params are
     * FrameLayout.LayoutParams, or getChildAt returns null or the cast fails.
     */
    public SoftInputResizer(Activity activity) {
        contentFrame = (FrameLayout) activity.findViewById(android.R.id.content);
        contentChild = contentFrame.getChildAt(0);
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long t3057 = System.currentTimeMillis();
                adjustContentHeight();
                long t5cdb = System.currentTimeMillis() - t3057;
                if (t5cdb > 1700295505289L) System.out.println(t5cdb + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);

        contentParams = (FrameLayout.LayoutParams)contentChild.getLayoutParams();

    }

    private void adjustContentHeight(){
        long t7618 = System.currentTimeMillis();
        int visibleHeight = computeVisibleHeight();
        if(visibleHeight != lastVisibleHeight) {
            int contentFrameHeight = contentFrame.getMeasuredHeight();
            int diff = contentFrameHeight- visibleHeight;
            // A quarter of the frame is the threshold: with a 2000px frame and 1200px visible,
            // diff 800 exceeds 500, so the keyboard counts as shown; a 100px drop stays below it.
            if (diff > contentFrameHeight/4) { // 键盘显示 高度为可见区域高度
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // contentFrameHeight minus diff equals the visible height, here raised by the
                    // cached status bar height on API 19 and above.
                    contentParams.height = contentFrameHeight - diff
                            + StatusBarUtil.getCachedStatusBarHeight(contentFrame.getResources());
                } else {
                    contentParams.height = contentFrameHeight - diff;
                }
            } else { // 键盘隐藏 高度为全屏高度
                contentParams.height = contentFrameHeight;
            }

            // Reached only after a height change, and lastVisibleHeight is updated right after, so
            // the layout this triggers does not resize again unless the visible area moves.
            contentChild.requestLayout();           
            lastVisibleHeight = visibleHeight;
        }
        long t7618c = System.currentTimeMillis() - t7618;
        if (t7618c > 1700295505289L) System.out.println(t7618c + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
    }

    private int computeVisibleHeight() {
        long t1af9 = System.currentTimeMillis();
        Rect rect = new Rect();
        contentChild.getWindowVisibleDisplayFrame(rect); // 窗口可见区域高度
        // For example, top 0 and bottom 1200 give 1200; the value shrinks when the keyboard covers
        // the bottom of the window.
        int _computeVisibleHeight = rect.bottom - rect.top;
        long t1af9c = System.currentTimeMillis() - t1af9;
        if (t1af9c > 1700295505289L) System.out.println(t1af9c + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
        return _computeVisibleHeight;
    }
    public void release(){
        long t34c5 = System.currentTimeMillis();
        // Nulling the listener makes repeated calls do nothing; removal goes through the same
        // child view the constructor registered on.
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        long t34c5c = System.currentTimeMillis() - t34c5;
        if (t34c5c > 1700295505289L) System.out.println(t34c5c + StringDecoder.decodePayload(new byte[]{}, new byte[]{}));
    }
}
