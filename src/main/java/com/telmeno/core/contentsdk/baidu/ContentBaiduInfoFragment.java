/*
 * Shows a scrolling content feed in a ListView and mixes ad slots in among the content rows.
 * initData reads the content position id from the arguments, creates the adapter and the row list,
 * then calls initSetup, which asks ContentSdkManager to init an info card whose style is this
 * fragment. Later, onLoaded stores a loader and channels and registers this fragment as the
 * callback for the first channel. onLoadedContent wraps the items as rows, adds a StringHolder
 * slot after every BAIDU_COUNT items, and passes mInfoData to the adapter. initSetup needs
 * mLoadView and mRecyclerView, so initView must run before initData.
 */
package com.telmeno.core.contentsdk.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.base.views.base.BaseFragment;
import com.telmeno.core.base.utils.toast.ToastUtils2;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.AdSettings;
import com.telmeno.core.contentsdk.base.ContentAdView;
import com.telmeno.core.contentsdk.base.info.ContentCallback;
import com.telmeno.core.contentsdk.base.info.ContentFragmentProvider;
import com.telmeno.core.contentsdk.base.info.ContentItem;
import com.telmeno.core.contentsdk.base.info.InfoCard;
import com.telmeno.core.contentsdk.base.info.InfoStyle;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.content.ContentSdkManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ContentImpressionHandler;
import unnamed.StringHolder;
import unnamed.TimedContentInfo;
import unnamed.ViewUtils;

public final class ContentBaiduInfoFragment extends BaseFragment implements ContentAdView, InfoStyle, ContentCallback {

    /**
     * Number of content rows between two ad slots; mCount counts up to this value and then starts
     * again from zero.
     */
    private static final int BAIDU_COUNT = 3;
    /**
     * Ad position ids given to StringHolder slots in turn, chosen by mAdIdIndex.
     */
    private static final String[] XM_AD_POSITION = new String[]{
    };

    private ContentBaiduInfoAdapter mAdapter;
    private ContentBaiduInfoLoadView mLoadView;
    private ListView mRecyclerView;
    /**
     * Set through setLoading and may stay null, so every use checks for null first.
     */
    private AdSettings mPluginViewState;


    /**
     * Content rows added since the last ad slot. It carries over between pages so ad spacing
     * continues across load-more, and refresh sets it back to 0.
     */
    private int mCount = 0;
    /**
     * Next index into XM_AD_POSITION; it is set to 0 whenever a ContentConfig is read from the
     * arguments.
     */
    private int mAdIdIndex;

    private String mContentId;
    private ContentFragmentProvider mLoader;
    /**
     * Last channels passed to onLoaded; refresh and load-more pass them back in together with
     * mLoader.
     */
    private List<String> mChannels;
    /**
     * Rows the adapter shows, in list order: TimedContentInfo content rows with StringHolder ad
     * rows mixed in. The click handler relies on list positions matching indices in this list.
     */
    private List<ContentImpressionHandler> mInfoData;

    /**
     * 初始化设置
     */
    private void initSetup() {
        long start = System.currentTimeMillis();
        // Starts the SDK request before the listeners are set. The load listener needs mLoader and
        // mChannels, which are only filled in once onLoaded runs.
        loadData();
        mLoadView.setLoadListener(new ContentBaiduInfoLoadView.LoadListener() {
            @Override
            public void onLoadMore() {
                long start = System.currentTimeMillis();
                // Load-more keeps mCount, so a partial group from the last page counts toward the
                // next ad slot. For example, a first page of 10 items leaves mCount at 1, so the
                // next slot follows two more items.
                onLoaded(mLoader, mChannels);
                long duration = System.currentTimeMillis() - start;
                if (duration>1700295504842L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRefresh() {
                long start = System.currentTimeMillis();
                // Restarting the count makes the first ad slot of the new list again follow three
                // items. The old rows are cleared in onLoadedContent while the view reports that
                // it is refreshing.
                mCount = 0;
                onLoaded(mLoader, mChannels);
                long duration = System.currentTimeMillis() - start;
                if (duration>1700295504842L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long start = System.currentTimeMillis();

                // Positions at or past the size of mInfoData have no data row, so they are only
                // tracked and not dispatched.
                if (position >= mInfoData.size()) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    long duration = System.currentTimeMillis() - start;
                    if (duration>1700295504842L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                ContentImpressionHandler rawData = mInfoData.get(position);
                // Only content rows react to the click here; a StringHolder ad row just gets the
                // tracking call.
                if (rawData instanceof TimedContentInfo) {

                    ((TimedContentInfo) rawData).onClick(view);

                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                long duration = System.currentTimeMillis() - start;
                if (duration>1700295504842L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long duration = System.currentTimeMillis() - start;
        if (duration>1700295504843L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadData() {
        long start = System.currentTimeMillis();
        // Without a content position id (no arguments, or a value of the wrong type) no card is
        // requested from the SDK.
        if (TextUtils.isEmpty(mContentId)) {
            long duration = System.currentTimeMillis() - start;
            if (duration>1700295504843L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The card is built with this fragment as its style.
        InfoCard infoCard = InfoCard.newBuilder(mContentId)
                .setStyle(this)
                .build();
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        ContentSdkManager.getInstance().initInfo(requireActivity(), infoCard);
        long duration = System.currentTimeMillis() - start;
        if (duration>1700295504843L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected int getLayoutId() {
        long start = System.currentTimeMillis();
        int layoutId = R.layout.content_sdk_fragment_content_baidu;
        long duration = System.currentTimeMillis() - start;
        if (duration>1700295504843L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    protected void initData() {
        long start = System.currentTimeMillis();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A value of any type other than ContentConfig leaves mContentId unset, and loadData
            // then returns early.
            Serializable serializable = bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (serializable instanceof ContentConfig) {
                mContentId = ((ContentConfig) serializable).contentPosId;
                mAdIdIndex = 0;
            }
        }
        // Both are created before initSetup, which attaches mAdapter to the list and installs a
        // click handler that reads mInfoData.
        mAdapter = new ContentBaiduInfoAdapter();
        mInfoData = new ArrayList<>();
        initSetup();
        long duration = System.currentTimeMillis() - start;
        if (duration>1700295504843L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void initView() {
        long start = System.currentTimeMillis();
        // The layout must contain a ContentBaiduInfoLoadView under this id, or the cast throws.
        mLoadView = (ContentBaiduInfoLoadView) findViewById(R.id.content_sdk_content_layout);
        mRecyclerView = mLoadView.getListView();
        // The view stays hidden until onLoadedContent shows it.
        ViewUtils.hide(mLoadView);
        long duration = System.currentTimeMillis() - start;
        if (duration>1700295504843L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDestroy() {
        long start = System.currentTimeMillis();
        if (mRecyclerView != null) {
            // Only child views attached to the list right now are visited. Each ad row view among
            // them destroys its cached ad loaders and drops its listener.
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                View view = mRecyclerView.getChildAt(i);
                if (view instanceof ContentBaiduInfoItemXmView) {
                    ((ContentBaiduInfoItemXmView) view).release();
                }
            }
        }
        super.onDestroy();
        long duration = System.currentTimeMillis() - start;
        if (duration>1700295504843L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaded(@NonNull ContentFragmentProvider loader, List<String> channels) {
        long start = System.currentTimeMillis();
        // Keeps this loader and channels pair so the refresh and load-more listeners can call this
        // method again with it.
        if (channels != this.mChannels) {
            this.mChannels = channels;
        }

        if (loader != this.mLoader) {
            this.mLoader = loader;
        }

        // With null or empty channels, the stored fields are still updated but no callback is
        // registered.
        if (channels == null || channels.isEmpty()) {
            long duration = System.currentTimeMillis() - start;
            if (duration>1700295504843L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Only the first channel is used; this fragment is registered as the ContentCallback for
        // it, and any other channels are ignored.
        this.mLoader.registerCallback(channels.get(0), this);
        long duration = System.currentTimeMillis() - start;
        if (duration>1700295504843L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadedContent(String channel, List<ContentItem> items) {
        long start = System.currentTimeMillis();
        if (mPluginViewState != null) {
            mPluginViewState.changeLoading(4);
        }
        if (mAdapter != null) {
            ViewUtils.show(mLoadView);
            // A refresh drops the old rows first. Load-more keeps them and appends the new rows
            // after them.
            if (mLoadView.isRefreshing())
                mInfoData.clear();
            if (items != null && !items.isEmpty()) {
                for (int i = 0; i < items.size(); i++) {
                    TimedContentInfo infoCache = new TimedContentInfo(items.get(i));
                    mInfoData.add(infoCache);
                    mCount++;

                    // Example: when the third item of a group is added, mCount reaches 3, a
                    // StringHolder row is added right after it and mCount returns to 0. Rows then
                    // run C C C A C C C A, and so on.
                    if (mCount == BAIDU_COUNT) {
                        // Wraps the index modulo the array length so ad ids repeat once all have
                        // been used. With length n, index n becomes 0.
                        if (mAdIdIndex >= XM_AD_POSITION.length) {
                            mAdIdIndex = mAdIdIndex % XM_AD_POSITION.length;
                        }
                        StringHolder holder = new StringHolder(XM_AD_POSITION[mAdIdIndex++]);
                        mInfoData.add(holder);
                        mCount = 0;
                    }
                }

                // A new listener replaces the old one each time content arrives. It removes only
                // StringHolder rows that are still in mInfoData and then refreshes the adapter;
                // other rows are ignored.
                mAdapter.setOnItemRemovedListener(new ContentBaiduInfoItemXmView.OnItemRemovedListener() {
                    @Override
                    public synchronized void onItemRemoved(ContentImpressionHandler info) {
                        long start = System.currentTimeMillis();
                        try{
                            if (info instanceof StringHolder && mInfoData.remove(info)) {
                                mAdapter.setData(mInfoData);
                                mAdapter.notifyDataSetChanged();
                            }
                        }finally {
                            long duration = System.currentTimeMillis() - start;
                            if (duration>1700295504842L) {
                                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                });
                mAdapter.setData(mInfoData);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Reached on every path through this method, including null items, empty items and a null
        // adapter.
        mLoadView.resetLoadState();
        long duration = System.currentTimeMillis() - start;
        if (duration>1700295504843L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadedContentError(String errMsg) {
        long start = System.currentTimeMillis();
        // The error message is shown only during a refresh; load-more failures just update the
        // footer.
        if (mLoadView.isRefreshing()) {
            ToastUtils2.show(requireContext(), errMsg);
        }
        mLoadView.updateFooterState();
        long duration = System.currentTimeMillis() - start;
        if (duration>1700295504843L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadedError(String errMsg) {
        long start = System.currentTimeMillis();
        if (mPluginViewState != null) {
            // Unlike onLoadedContentError, this also reports an error to the plugin view state
            // when one is set. Both methods update the footer.
            mPluginViewState.changeError(0);
        }
        mLoadView.updateFooterState();
        long duration = System.currentTimeMillis() - start;
        if (duration>1700295504843L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLoading(AdSettings pluginViewState) {
        long start = System.currentTimeMillis();
        // Stored for onLoadedContent and onLoadedError; a later call replaces the earlier value.
        mPluginViewState = pluginViewState;
        long duration = System.currentTimeMillis() - start;
        if (duration>1700295504843L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
