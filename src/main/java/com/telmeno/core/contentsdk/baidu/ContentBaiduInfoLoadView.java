/*
 * Builds a pull-to-refresh list whose footer signals and triggers paged loading, and forwards both
 * gestures to one LoadListener. A SwipeRefreshLayout wraps a ListView. Swiping down calls
 * onRefresh, while onScroll records how far the list reaches and onScrollStateChanged calls
 * onLoadMore once the list comes to rest with its last row visible. The loading flag blocks
 * further load-more requests until the caller reports back through updateFooterState or
 * resetLoadState. The footer holds a progress row shown during a load and an end row that replaces
 * it afterwards; tapping the end row re-runs the end-of-list check.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.DensityUtil;

public final class ContentBaiduInfoLoadView extends LinearLayout implements AbsListView.OnScrollListener {

    /**
     * Neither callback is invoked while no listener is set.
     */
    public interface LoadListener {
        void onRefresh();

        void onLoadMore();
    }

    private SwipeRefreshLayout swipeRefresh;
    private ListView listView;

    private LoadListener loadListener;

    /**
     * Both are written by onScroll and read by onScrollStateChanged; they start at 0, so before
     * any scroll event the end check already holds.
     */
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * True from the moment onLoadMore is requested until updateFooterState or resetLoadState
     * clears it; while set, further end-of-list events are ignored.
     */
    private boolean loading = false;
    private ViewGroup footerContainer;
    /**
     * The two footer rows; the methods below make at most one of them visible at a time.
     */
    private View loadingView;
    private View endView;

    public ContentBaiduInfoLoadView(Context context) {
        super(context);
        initViews(context);
    }

    public ContentBaiduInfoLoadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ContentBaiduInfoLoadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Creates the whole view tree in code: this layout holds the SwipeRefreshLayout, which holds
     * the ListView, whose footer is a FrameLayout stacking the end row beneath the loading row.
     */
    private void initViews(Context context) {
        long startTime = System.currentTimeMillis();
        LinearLayout llBaiduInfoLoadView = new LinearLayout(context);
        ProgressBar pbBaiduInfoLoadView = new ProgressBar(context);
        TextView tvBaiduInfoLoadView = new TextView(context);
        TextView tvBaiduInfoLoadEndView = new TextView(context);
        LinearLayout llLoadEndView = new LinearLayout(context);
        swipeRefresh = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        footerContainer = new FrameLayout(context);
        loadingView = llBaiduInfoLoadView;
        endView = llLoadEndView;

        // The colour was a hidden string (empty, which parseColor refuses): a placeholder colour of this module
        int colorBaiduInfoLoadTv = context.getResources().getColor(com.telmeno.core.contentsdk.R.color.content_sdk_text_light);
        tvBaiduInfoLoadView.setText(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        tvBaiduInfoLoadView.setTextColor(colorBaiduInfoLoadTv);
        tvBaiduInfoLoadView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);

        tvBaiduInfoLoadEndView.setText(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        tvBaiduInfoLoadEndView.setTextColor(colorBaiduInfoLoadTv);
        tvBaiduInfoLoadEndView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);

        llBaiduInfoLoadView.setOrientation(LinearLayout.HORIZONTAL);
        llBaiduInfoLoadView.setGravity(Gravity.CENTER);
        // Both rows start hidden; only the load-more and footer-update paths reveal them.
        llBaiduInfoLoadView.setVisibility(GONE);

        llLoadEndView.setOrientation(LinearLayout.HORIZONTAL);
        llLoadEndView.setGravity(Gravity.CENTER);
        llLoadEndView.setVisibility(GONE);

        LinearLayout.LayoutParams lpLoadingIcon = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lpLoadingText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lpLoadingEndText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lpLoading = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams lpList = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams lpLoadingContainer = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams lpLoadEndContainer = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Six sp converted to pixels is used as the margin on all four sides of the end text.
        int padding = DensityUtil.spToPx(6.0f);
        lpLoadingEndText.setMargins(padding, padding, padding, padding);

        llBaiduInfoLoadView.addView(pbBaiduInfoLoadView, lpLoadingIcon);
        llBaiduInfoLoadView.addView(tvBaiduInfoLoadView, lpLoadingText);
        llLoadEndView.addView(tvBaiduInfoLoadEndView, lpLoadingEndText);
        footerContainer.addView(llLoadEndView, lpLoadEndContainer);
        footerContainer.addView(llBaiduInfoLoadView, lpLoadingContainer);
        // A footer view counts in the totalItemCount passed to onScroll, so the end check is met
        // only when this footer itself is on screen.
        listView.addFooterView(footerContainer);
        swipeRefresh.addView(listView, lpList);
        addView(swipeRefresh, lpLoading);
        // Pull-to-refresh only notifies the listener. The spinner keeps turning until the caller
        // stops it through setRefreshing(false), resetLoadState or the non-loading branch of
        // updateFooterState.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                long startTime = System.currentTimeMillis();
                if (loadListener != null) {
                    loadListener.onRefresh();
                }
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1700295504845L) {
                    System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        listView.setOnScrollListener(this);
        // Tapping the end footer retries loading more items
        llLoadEndView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                long startTime = System.currentTimeMillis();
                // Replays an idle scroll event, so a tap loads more only if the list still rests
                // at its end and no load is pending.
                onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1700295504845L) {
                    System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504845L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void setRefreshing(boolean refreshing) {
        long startTime = System.currentTimeMillis();
        swipeRefresh.setRefreshing(refreshing);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504845L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isRefreshing() {
        long startTime = System.currentTimeMillis();
        boolean rst = swipeRefresh.isRefreshing();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504845L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    /**
     * Stops the refresh spinner, clears the loading flag and hides the whole footer, whichever
     * kind of load was running.
     */
    public void resetLoadState() {
        long startTime = System.currentTimeMillis();
        setRefreshing(false);
        loading = false;
        footerContainer.setVisibility(GONE);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504845L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        swipeRefresh.setEnabled(enabled);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504845L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public ListView getListView() {
        long startTime = System.currentTimeMillis();
        ListView rst = listView;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504845L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    public void setLoadListener(LoadListener listener) {
        long startTime = System.currentTimeMillis();
        loadListener = listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504845L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Call this after a load finishes. If a load-more was pending, the footer stays and switches
     * from the progress row to the end row. Otherwise, as after a pull-to-refresh, the footer is
     * hidden and the spinner stopped. Either way the flag is cleared, so the next end-of-list
     * event can request more.
     */
    public void updateFooterState() {
        long startTime = System.currentTimeMillis();
        if (loading) {
            footerContainer.setVisibility(VISIBLE);

            endView.setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
        } else {
            footerContainer.setVisibility(GONE);
            setRefreshing(false);
        }
        loading = false;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504845L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        long startTime = System.currentTimeMillis();
        // Index one past the last visible position: a first position of 7 with 3 rows visible
        // gives 10, which equals a total of 10 when the footer is the last row shown.
        lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504845L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        long startTime = System.currentTimeMillis();
        // Load more once the list rests at its end
        if (totalItemCount == lastVisibleItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // With no listener nothing changes; setting loading before the call means repeated
            // idle events at the end are ignored until the flag is cleared.
            if (loadListener != null && !loading) {
                loading = true;
                footerContainer.setVisibility(VISIBLE);
                loadingView.setVisibility(VISIBLE);
                endView.setVisibility(GONE);
                loadListener.onLoadMore();
            }
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504845L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
