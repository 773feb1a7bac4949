/*
 * Hosts an embedded content feed inside a FrameLayout that the fragment creates itself, and
 * forwards lifecycle and key events to it. Loading needs both a card and a root view: loadInfo and
 * onCreateView each call nativeLoadInfo once both are present, so whichever of them runs second
 * starts the load. nativeLoadInfo uses the config from the fragment arguments, or fetches one over
 * the network, before loadInfoView builds the view. Loading and error state go to the AdSettings
 * receiver given to setLoading and are dropped while none is set.
 */
package com.telmeno.core.contentsdk.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.AdSettings;
import com.telmeno.core.contentsdk.base.ContentAdView;
import com.telmeno.core.contentsdk.base.ContentListener;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;
import com.telmeno.core.contentsdk.base.info.InfoCard;

import unnamed.ReportHelper;

public final class BaiduInfoFragment extends Fragment implements ContentAdView, AdSettings, BaiduInfoView {

    /**
     * Created on the first loadInfoView and reused after that. Every forwarding method checks it
     * for null, because it stays null until a config is available.
     */
    private BaiduCpuAdView mAdLayout;
    /**
     * Root container set in onCreateView. While it is null, loadInfo only stores the card, because
     * nativeLoadInfo needs this view's context.
     */
    private ViewGroup mContentView;
    /**
     * Card kept by loadInfo so that onCreateView can start the load if the card arrived before the
     * view existed.
     */
    private InfoCard mParams;

    /**
     * Receiver for loading and error changes, set through setLoading; may be null.
     */
    private AdSettings mPluginViewState;
    /**
     * Channel read from the fragment arguments. If it is empty when the feed view is first built,
     * it is filled from the config's channel id.
     */
    private String mChannel;
    /**
     * Config most recently passed to loadInfoView; requestData attaches it to its report.
     */
    private ContentConfig mConfig;

    /**
     * Builds the feed view on first use and adds a new child view to the root container on every
     * call, so each repeated call stacks another view.
     */
    private void loadInfoView(InfoCard params, ContentConfig config) {
        long startTime = System.currentTimeMillis();
        this.mConfig = config;
        if (mAdLayout == null) {
            if (TextUtils.isEmpty(mChannel)) {
                // With a null config the channel stays null.
                this.mChannel = config == null ? null : String.valueOf(config.getChannelId());
            }
            // The factory captures the card, config and channel at this moment, so later calls
            // with other values do not change the request behind the existing view.
            mAdLayout = new BaiduCpuAdView(new BaiduAdRequestFactory(params, config, mChannel));
        }
        View infoView = mAdLayout.createView(mContentView.getContext());
        if (mAdLayout == null) {
            changeLoading(View.INVISIBLE);
        } else {
            // Passes this fragment as the view's AdSettings, so the view can call back into this
            // fragment.
            mAdLayout.setLoading(this);
        }
        // Both -1 values are ViewGroup.LayoutParams.MATCH_PARENT, so the feed fills the container
        // in width and height.
        mContentView.addView(infoView, -1, -1);
        long diffTime = System.currentTimeMillis()-startTime;
        if(diffTime>1700295511112L) {
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * Requires mContentView to be set. Its context is used both for the network request and for
     * building the view.
     */
    private void nativeLoadInfo(@NonNull InfoCard params) {
        long startTime = System.currentTimeMillis();

        Bundle bundle = getArguments();
        ContentConfig config = null;
        if (bundle != null) {
            // The channel is overwritten on every call, becoming null when the argument is
            // missing, which lets loadInfoView derive it from the config.
            config = (ContentConfig) bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mChannel = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Without a config in the arguments, one is fetched by the card's key. The view is built
        // only inside the success callback, so the container stays empty until the response
        // arrives.
        if (config == null) {
            new ContentNetworkController(mContentView.getContext()).getContentConfig(params.getKey()).setListener(new Response.Listener<ContentConfig>() {
                @Override
                public void onResponse(ContentConfig config) {

                    long innerStartTime = System.currentTimeMillis();

                    loadInfoView(params, config);
                    long innerDiffTime = System.currentTimeMillis() - innerStartTime;
                    if (innerDiffTime > 1700295511111L) {
                        System.out.println(innerDiffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    long innerStartTime = System.currentTimeMillis();

                    // On failure the receiver gets code 0, and the card's listener, when present,
                    // gets the error message.
                    changeError(0);
                    ContentListener loadStyle = params.getStyle();
                    if (loadStyle != null) {
                        loadStyle.onLoadedError(error.getMessage());
                    }

                    long innerDiffTime = System.currentTimeMillis()-innerStartTime;
                    if(innerDiffTime>1700295511111L) {
                        System.out.println(innerDiffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }).requestWithLogin();
        } else {
            // A config supplied through the arguments skips the network and builds the view
            // immediately.
            loadInfoView(params, config);
        }
        long diffTime = System.currentTimeMillis()-startTime;
        if(diffTime>1700295511112L) {
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ignored while no receiver has been set.
     */
    @Override
    public void changeError(int code) {
        long startTime = System.currentTimeMillis();
        if(this.mPluginViewState != null) {
            this.mPluginViewState.changeError(code);
        }
        long diffTime = System.currentTimeMillis()-startTime;
        if(diffTime>1700295511112L) {
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeLoading(int code) {
        long startTime = System.currentTimeMillis();
        if (this.mPluginViewState != null) {
            this.mPluginViewState.changeLoading(code);
        }
        long diffTime = System.currentTimeMillis()-startTime;
        if(diffTime>1700295511112L) {
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the underlying feed view, or null before the first load has built it.
     */
    @Override
    public CpuAdView getContentView() {
        long startTime = System.currentTimeMillis();
        CpuAdView contentView = mAdLayout == null ? null : mAdLayout.getAdView();
        long diffTime = System.currentTimeMillis()-startTime;
        if(diffTime>1700295511112L) {
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contentView;
    }

    /**
     * Stores the card first, so that a call made before onCreateView is picked up later by
     * onCreateView.
     */
    public void loadInfo(InfoCard params) {
        long startTime = System.currentTimeMillis();
        this.mParams = params;
        if (this.mContentView != null && this.mParams != null) {
            this.nativeLoadInfo(this.mParams);
        }
        long diffTime = System.currentTimeMillis()-startTime;
        if(diffTime>1700295511112L) {
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a fresh root container on each call. The existing feed view object is kept and asked
     * to create a new view inside it.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        this.mContentView = new FrameLayout(inflater.getContext());
        if (mParams != null) {
            nativeLoadInfo(this.mParams);
        }
        long diffTime = System.currentTimeMillis()-startTime;
        if(diffTime>1700295511112L) {
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mContentView;
    }

    /**
     * The feed view is released before the fragment's own teardown.
     */
    @Override
    public void onDestroy() {
        long startTime = System.currentTimeMillis();
        if (mAdLayout != null) {
            mAdLayout.destroy();
        }
        super.onDestroy();
        long diffTime = System.currentTimeMillis()-startTime;
        if(diffTime>1700295511112L) {
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does not override a Fragment method, so the host must call it. Returns true only when a feed
     * view exists and handles the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long startTime = System.currentTimeMillis();
        boolean b = mAdLayout != null && mAdLayout.handleBackKey(keyCode, event);
        long diffTime = System.currentTimeMillis()-startTime;
        if(diffTime>1700295511112L) {
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * Pausing is forwarded only after the fragment's own onPause has run.
     */
    @Override
    public void onPause() {
        long startTime = System.currentTimeMillis();
        super.onPause();
        if (mAdLayout != null) {
            mAdLayout.pause();
        }
        long diffTime = System.currentTimeMillis()-startTime;
        if(diffTime>1700295511112L) {
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Resuming is forwarded only after the fragment's own onResume has run.
     */
    @Override
    public void onResume() {
        long startTime = System.currentTimeMillis();
        super.onResume();
        if (mAdLayout != null) {
            mAdLayout.resume();
        }
        long diffTime = System.currentTimeMillis()-startTime;
        if(diffTime>1700295511112L) {
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Does nothing before the feed view exists. Otherwise it asks the view for data and sends a
     * report carrying mConfig.
     */
    @Override
    public void requestData() {
        long startTime = System.currentTimeMillis();
        if (mAdLayout != null) {
            mAdLayout.requestData2();
            ReportHelper.create(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(mConfig).send();
        }
        long diffTime = System.currentTimeMillis()-startTime;
        if(diffTime>1700295511112L) {
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * If the feed view already exists, this fragment is registered with it again here. Otherwise
     * loadInfoView does that when it creates the view.
     */
    @Override
    public void setLoading(AdSettings view) {
        long startTime = System.currentTimeMillis();
        this.mPluginViewState = view;
        if (mAdLayout != null) {
            mAdLayout.setLoading(this);
        }
        long diffTime = System.currentTimeMillis()-startTime;
        if(diffTime>1700295511112L) {
            System.out.println(diffTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
