/*
 * Hosts the ad for a StringHolder row. Each distinct holder gets one ContentBaiduInfoAdLoader,
 * created on the first bind and cached in itemViews. Binding the row again to a holder it has seen
 * reuses that loader, and every other child view is hidden. The removal listener must be set
 * before bindAd, because each loader receives it only when it is created. The fragment's onDestroy
 * calls release, which destroys all cached loaders and clears the map and the listener.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import unnamed.ContentImpressionHandler;
import unnamed.StringHolder;

public final class ContentBaiduInfoItemXmView extends RelativeLayout {

    /**
     * Keyed by the StringHolder passed to bindAd, so lookups depend on that type's equals and
     * hashCode.
     */
    private Map<ContentImpressionHandler, ContentBaiduInfoAdLoader> itemViews = new HashMap<>();
    /**
     * Passed to each loader when the loader is created; a later setListener call does not change
     * what existing loaders already hold.
     */
    private OnItemRemovedListener listener;

    public ContentBaiduInfoItemXmView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindAd(StringHolder holder) {
        long start = System.currentTimeMillis();
        if (holder == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration>1700295504845L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Reuses this holder's loader, so a recycled row bound in turn to several holders keeps
        // one loader for each holder.
        ContentBaiduInfoAdLoader adLoader = itemViews.get(holder);
        if (adLoader == null) {
            adLoader = new ContentBaiduInfoAdLoader(this, holder);
            adLoader.setListener(listener);
            itemViews.put(holder, adLoader);
        }

        View parentAdView = adLoader.getAdView();
        // Hides every child except this holder's ad view, such as views left from earlier
        // bindings. Children already INVISIBLE are skipped.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (parentAdView != view
                    && view != null
                    && view.getVisibility() != View.INVISIBLE) {
                view.setVisibility(View.INVISIBLE);
            }
        }

        // Called after the hiding pass, once only this holder's ad view can still be visible.
        adLoader.refreshAdView();
        long duration = System.currentTimeMillis() - start;
        if (duration>1700295504845L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setListener(OnItemRemovedListener listener) {
        long start = System.currentTimeMillis();
        this.listener = listener;
        long duration = System.currentTimeMillis() - start;
        if (duration>1700295504845L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void release() {
        long start = System.currentTimeMillis();
        if (itemViews != null) {
            // Destroys each cached loader before the map is cleared and set to null. A second
            // release call skips this block because of the null check.
            for (ContentImpressionHandler holder : itemViews.keySet()) {
                ContentBaiduInfoAdLoader adLoader = itemViews.get(holder);
                if (adLoader != null) {
                    adLoader.destroy();
                }
            }
            itemViews.clear();
            itemViews = null;
        }
        listener = null;
        long duration = System.currentTimeMillis() - start;
        if (duration>1700295504845L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The fragment's implementation removes the given row from its data only when the row is a
     * StringHolder.
     */
    public interface OnItemRemovedListener {
        void onItemRemoved(ContentImpressionHandler info);
    }
}
