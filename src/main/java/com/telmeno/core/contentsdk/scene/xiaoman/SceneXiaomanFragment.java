/*
 * Shows one scene by loading a native fragment from a registered module and placing it as a child
 * of this fragment. The scene config comes from one of two places: it is fetched over the network
 * by scene id, or it is read from the arguments as a serialized SceneConfig. onResponse adds the
 * child at once if the fragment is attached; otherwise it keeps the config in mSceneConfig, and
 * onAttach uses it later. Loading and error state go to an external AdSettings when one is set,
 * and to this fragment's own views otherwise. The extra-function listener and state view are
 * stored and passed on to the child proxy, whether they are set before or after it exists.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.CommonErrorView;
import com.telmeno.core.adcore.base.views.base.BaseFragment;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.AdSettings;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.module.IXiaomanSceneModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.SceneNetworkController;
import com.telmeno.core.contentsdk.base.scene.xiaoman.ExtraFunction;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;

import unnamed.ReportHelper;
import unnamed.ViewUtils;

/**
 * 描述：小满场景 Fragment
 */
public final class SceneXiaomanFragment extends BaseFragment implements Response.Listener,
        Response.ErrorListener, AdSettings, XiaomanFragment, ExtraFunction {
    /**
     * Scene id read from the arguments; when it is empty, loadData shows the error view and sends
     * no request.
     */
    private String mSceneId;
    /**
     * Created on the first loadData call and reused on each retry.
     */
    private SceneNetworkController mController;
    private View mLayoutLoading;
    private CommonErrorView mLayoutError;

    /**
     * Child returned by the module; null until addNativeFragment runs and again after destroy, and
     * while null backPressed returns false.
     */
    private XiaomanFragment mFragmentProxy;
    /**
     * Config received while the fragment has no host; onAttach uses it and clears it so the child
     * is added only once.
     */
    private SceneConfig mSceneConfig;
    /**
     * Kept so a proxy created later still receives it; also the target that onReceivedTitle and
     * onFinishActivity forward to.
     */
    private @Nullable
    ExtraFunction mListener;
    /**
     * When non-null it takes over changeLoading and changeError, and it is given to the proxy in
     * place of this fragment.
     */
    private @Nullable
    AdSettings mStateView;

    @Override
    protected int getLayoutId() {
        long time = System.currentTimeMillis();
        int layoutId = R.layout.content_sdk_fragment_scene_xiaoman;
        long l = System.currentTimeMillis() - time;
        if (l > 1700295504851L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    protected void initView() {
        long time = System.currentTimeMillis();
        mLayoutLoading = findViewById(R.id.content_sdk_scene_xiaoman_layout_loading);
        mLayoutError = (CommonErrorView) findViewById(R.id.content_sdk_scene_xiaoman_layout_error);

        // Retry reruns loadData, which re-reads mSceneId, so with no id a retry just shows the
        // error view again.
        mLayoutError.setRetryClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long time = System.currentTimeMillis();
                loadData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                long l = System.currentTimeMillis() - time;
                if (l > 1700295504851L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long l = System.currentTimeMillis() - time;
        if (l > 1700295504851L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void initData() {
        long time = System.currentTimeMillis();
        Bundle arguments = getArguments();
        if (arguments == null) {
            long l = System.currentTimeMillis() - time;
            if (l > 1700295504851L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The id key is checked first, so if both keys are present the network path wins and the
        // serialized config is ignored. If neither key is present, nothing is shown. A serialized
        // value that is not a SceneConfig is dropped without any message.
        if (arguments.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            mSceneId = arguments.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadData();
        } else if (arguments.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Serializable serializable = arguments.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (serializable instanceof SceneConfig) {
                // Goes through onResponse so its host check decides whether the child is added now
                // or after attach.
                onResponse((SceneConfig) serializable);
            }
        }

        long l = System.currentTimeMillis() - time;
        if (l > 1700295504851L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        long time = System.currentTimeMillis();
        if (TextUtils.isEmpty(mSceneId)) {
            DebugLog.showAndLogError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            changeError(View.VISIBLE);

            long l = System.currentTimeMillis() - time;
            if (l > 1700295504851L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Loading stays visible until the response adds the child or onErrorResponse calls
        // changeError, which also hides loading.
        changeLoading(View.VISIBLE);
        if (mController == null) {
            // requireContext throws IllegalStateException if the fragment is not attached when
            // this first runs.
            mController = new SceneNetworkController(requireContext());
        }
        // This fragment is both listeners, so the result arrives in onResponse(Object) and
        // failures arrive in onErrorResponse.
        mController.getXiaomanConfig(mSceneId)
                .setListener(this)
                .setErrorListener(this)
                .requestWithLogin();

        long l = System.currentTimeMillis() - time;
        if (l > 1700295504851L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addNativeFragment(SceneConfig sceneConfig) {
        long time = System.currentTimeMillis();
        IXiaomanSceneModule module = ModuleRegistry.getModule(IXiaomanSceneModule.class);
        // requireActivity throws if the fragment is detached; onResponse guards against that by
        // deferring until onAttach.
        mFragmentProxy = module.loadFragment(requireActivity(), sceneConfig.placeId,
                sceneConfig.adId, sceneConfig.adInsertId);
        // Set before the child is committed, so the child has the listener from the start.
        if (mListener != null) {
            mFragmentProxy.setExtraFunction(mListener);
        }
        // The child reports its state to the external view if one was given; otherwise it reports
        // to this fragment, whose changeLoading and changeError drive the local views.
        mFragmentProxy.setLoading(mStateView != null ? mStateView : this);
        // replace removes any earlier child in the content container. commitAllowingStateLoss lets
        // a late network response commit even after the state has been saved, at the cost of this
        // transaction not being restored.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.content_sdk_scene_xiaoman_layout_content, mFragmentProxy.getNativeFragment())
                .commitAllowingStateLoss();

        // One report, carrying the scene config, is sent each time a child is added.
        ReportHelper.create(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withScene(sceneConfig)
                .report();

        long l = System.currentTimeMillis() - time;
        if (l > 1700295504851L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        long time = System.currentTimeMillis();
        super.onAttach(context);
        // Picks up the config that onResponse stored while there was no host; clearing it stops a
        // later re-attach from adding the child again.
        if (mSceneConfig != null) {
            addNativeFragment(mSceneConfig);
            mSceneConfig = null;
        }

        long l = System.currentTimeMillis() - time;
        if (l > 1700295504851L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDestroy() {
        long time = System.currentTimeMillis();
        // The proxy is torn down before super.onDestroy, while this fragment is still in its
        // destroy callback.
        destroy();
        super.onDestroy();

        long l = System.currentTimeMillis() - time;
        if (l > 1700295504851L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean backPressed() {
        long time = System.currentTimeMillis();
        // Short-circuits to false when there is no child, so back handling then falls to the
        // caller.
        boolean result = mFragmentProxy != null && mFragmentProxy.backPressed();

        long l = System.currentTimeMillis() - time;
        if (l > 1700295504851L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void destroy() {
        long time = System.currentTimeMillis();
        // Clearing the field makes a second call do nothing; setters called afterward only store
        // their values.
        if (mFragmentProxy != null) {
            mFragmentProxy.destroy();
            mFragmentProxy = null;
        }

        long l = System.currentTimeMillis() - time;
        if (l > 1700295504851L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        long time = System.currentTimeMillis();
        // Forwards the child's title to the listener; it is dropped if no listener is set.
        if (mListener != null) {
            mListener.onReceivedTitle(title);
        }

        long l = System.currentTimeMillis() - time;
        if (l > 1700295504851L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinishActivity() {
        long time = System.currentTimeMillis();
        // Forwarded only when a listener is set; otherwise the request is ignored here.
        if (mListener != null) {
            mListener.onFinishActivity();
        }

        long l = System.currentTimeMillis() - time;
        if (l > 1700295504851L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setExtraFunction(ExtraFunction listener) {
        long time = System.currentTimeMillis();
        mListener = listener;
        // If the proxy exists it gets the listener now; otherwise addNativeFragment passes it on
        // when the proxy is created.
        if (mFragmentProxy != null) {
            mFragmentProxy.setExtraFunction(listener);
        }

        long l = System.currentTimeMillis() - time;
        if (l > 1700295504851L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        long time = System.currentTimeMillis();
        // Shows the error's message, or fixed text when the error is null, and then switches to
        // the error view.
        ToastUtils.showShort(error == null ?
                StringDecoder.decode(new byte[]{}, new byte[]{}) : error.getMessage());
        changeError(View.VISIBLE);

        long l = System.currentTimeMillis() - time;
        if (l > 1700295504851L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLoading(AdSettings stateView) {
        long time = System.currentTimeMillis();
        // Applies to the current proxy and to any created later; passing null makes later proxies
        // report to this fragment.
        mStateView = stateView;
        if (mFragmentProxy != null) {
            mFragmentProxy.setLoading(stateView);
        }

        long l = System.currentTimeMillis() - time;
        if (l > 1700295504851L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeLoading(int stateValue) {
        long time = System.currentTimeMillis();
        // When delegating, the local loading and error views are not touched at all.
        if (mStateView != null) {
            mStateView.changeLoading(stateValue);

            long l = System.currentTimeMillis() - time;
            if (l > 1700295504851L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Any value other than VISIBLE hides the view, so GONE and INVISIBLE act the same. The
        // error view is always hidden, so at most one local state view shows.
        if (stateValue == View.VISIBLE) {
            ViewUtils.show(mLayoutLoading);
        } else {
            ViewUtils.hide(mLayoutLoading);
        }
        ViewUtils.hide(mLayoutError);

        long l = System.currentTimeMillis() - time;
        if (l > 1700295504851L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void changeError(int stateValue) {
        long time = System.currentTimeMillis();
        if (mStateView != null) {
            mStateView.changeError(stateValue);

            long l = System.currentTimeMillis() - time;
            if (l > 1700295504851L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Mirrors changeLoading: the error view follows the value and the loading view is always
        // hidden.
        if (stateValue == View.VISIBLE) {
            ViewUtils.show(mLayoutError);
        } else {
            ViewUtils.hide(mLayoutError);
        }
        ViewUtils.hide(mLayoutLoading);

        long l = System.currentTimeMillis() - time;
        if (l > 1700295504851L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResponse(Object we) {
        long time = System.currentTimeMillis();
        // The cast throws ClassCastException if the listener receives anything other than a
        // SceneConfig.
        onResponse((SceneConfig) we);

        long l = System.currentTimeMillis() - time;
        if (l > 1700295504851L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    @Override
    public Fragment getNativeFragment() {
        long time = System.currentTimeMillis();

        long l = System.currentTimeMillis() - time;
        if (l > 1700295504851L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns itself, so this fragment can be placed wherever a XiaomanFragment's native
        // fragment is expected.
        return this;
    }

    /**
     * 加载数据后的回调
     *
     * @param sceneConfig 响应的对象
     */
    public void onResponse(SceneConfig sceneConfig) {
        long time = System.currentTimeMillis();
        // With no host, the config is kept for onAttach. A second response before attach
        // overwrites the first, so only the last config is added.
        if (getHost() == null) {
            mSceneConfig = sceneConfig;

            long l = System.currentTimeMillis() - time;
            if (l > 1700295504851L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Drops any pending config so onAttach does not add a second child on top of this one.
        mSceneConfig = null;
        addNativeFragment(sceneConfig);

        long l = System.currentTimeMillis() - time;
        if (l > 1700295504851L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
