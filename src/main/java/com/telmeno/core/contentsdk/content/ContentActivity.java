/*
 * Hosts one piece of SDK content chosen by a server config. The launching intent supplies a title,
 * a content id and a session id; the id is sent through ContentNetworkController, and the returned
 * ContentConfig picks which fragment fills the content container. The loading and error layouts
 * are switched by the request callbacks and, through the AdSettings methods changeLoading and
 * changeError, by the hosted fragment. Both onCreate and onNewIntent run parseData and then reset,
 * so a reused instance reloads with the new extras. If the launching intent asked for it, finish
 * tries to bring another task of this app forward, or else relaunches the app.
 */
package com.telmeno.core.contentsdk.content;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.CommonErrorView;
import com.telmeno.core.adcore.base.views.base.BaseActivity;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.baidu.ContentBaiduInfoFragment;
import com.telmeno.core.contentsdk.base.AdSettings;
import com.telmeno.core.contentsdk.base.ContentAdView;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.info.InfoCard;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform;
import com.telmeno.core.contentsdk.base.model.ContentConfigType;
import com.telmeno.core.contentsdk.base.module.LoaderFactory;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;
import com.telmeno.core.widget.CommonActionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import com.syvetor.basis.utils.AppLauncher;
import unnamed.ViewUtils;

public class ContentActivity extends BaseActivity implements AdSettings {
    private String mTitle;
    private String mContentId;
    private String mSessionId;
    private CommonActionBar mActionBar;
    private View mLayoutLoading;
    private CommonErrorView mLayoutError;

    /**
     * Set only from the launching intent in initData, not in parseData, so onNewIntent never
     * changes it. It is cleared in finish, so a second finish call does not repeat the return to
     * the app.
     */
    private boolean mNeedBack2App = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData only reads extras, so it can run before setContentView; reset touches views and
        // so waits until initView has bound them.
        this.initData();
        setContentView(R.layout.content_sdk_activity_content);
        this.initView();
        this.initSetup();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Fields are overwritten with whatever the new intent carries, null for a missing extra,
        // so reset may then skip setting the title or skip the load.
        this.parseData(intent);
        this.reset();
    }

    @Override
    public void finish() {
        super.finish();
        if (mNeedBack2App) {
            mNeedBack2App = false;
            DebugLog.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The helper skips tasks whose base activity is this class. A null result, meaning no
            // task was found or moving was refused, falls back to launching this package.
            ComponentName componentName = moveTaskToFront(this, ContentActivity.class.getName());
            if (componentName == null) {
                AppLauncher.launchApp(this, this.getPackageName());
            }
        }
    }

    private void initView() {
        mActionBar = findViewById(R.id.content_sdk_content_layout_actionbar);
        mLayoutLoading = findViewById(R.id.content_sdk_content_layout_loading);
        mLayoutError = findViewById(R.id.content_sdk_content_layout_error);
    }

    private void initData() {
        final Intent intent = this.getIntent();
        this.parseData(intent);
        if (intent != null) {
            mNeedBack2App = intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        }
    }

    private void initSetup() {
        // Listeners are attached before reset, so retry already works if the first load fails.
        final CommonActionBar actionBar = mActionBar;
        actionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Retry repeats the request with the current mContentId and mSessionId.
        mLayoutError.setRetryClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                loadDataFromNetwork();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.reset();
    }

    /**
     * A null intent leaves all three fields unchanged.
     */
    private void parseData(final Intent intent) {
        if (intent == null) {
            return;
        }
        mTitle = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mContentId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSessionId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * An empty title keeps the action bar's current title. An empty content id sends no request,
     * so the loading and error layouts keep their layout-declared state.
     */
    private void reset() {
        if (!TextUtils.isEmpty(mTitle)) {
            mActionBar.setTitle(mTitle);
        }
        if (!TextUtils.isEmpty(mContentId)) {
            this.loadDataFromNetwork();
        }
    }

    /**
     * Each call builds a new controller. The error layout is hidden and loading is shown until a
     * callback or the hosted fragment changes them.
     */
    private void loadDataFromNetwork() {
        ViewUtils.hide(mLayoutError);
        ViewUtils.show(mLayoutLoading);
        ContentNetworkController controller = new ContentNetworkController(this);
        controller.setSessionId(mSessionId);
        controller.getContentConfig(mContentId).setListener(new Response.Listener<ContentConfig>() {
            @Override
            public void onResponse(ContentConfig response) {
                // A null config is shown the same way as a network failure.
                if (response == null) {
                    ViewUtils.hide(mLayoutLoading);
                    ViewUtils.show(mLayoutError);
                } else {
                    // The session id is copied onto the config so the fragment receives it
                    // together with the config.
                    response.setSessionId(mSessionId);
                    showContent(response);
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ViewUtils.hide(mLayoutLoading);
                ViewUtils.show(mLayoutError);
                DebugLog.logError(error);
            }
        }).requestWithLogin();
    }

    /**
     * Dispatch is on type first, then platform. INFO with BAIDU gets a ContentBaiduInfoFragment
     * carrying the config as an argument. HOT_SEARCH with BAIDU gets a fragment from the
     * registered LoaderFactory. Any other pair only logs, so the loading layout stays visible.
     */
    private void showContent(final ContentConfig response) {
        if (response == null) {
            ViewUtils.hide(mLayoutLoading);
            ViewUtils.show(mLayoutError);
            return;
        }
        String type = response.type;
        String platform = response.platform;
        String posId = response.contentPosId;
        if (ContentConfigType.INFO.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                ContentBaiduInfoFragment fragment = new ContentBaiduInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), response);
                fragment.setArguments(bundle);
                // Loading is not hidden here. The fragment is handed this activity as its
                // AdSettings, through which changeLoading and changeError can switch the layouts.
                fragment.setLoading(this);
                FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                // commitAllowingStateLoss lets the replace go through even if the response arrives
                // after state was saved, at the cost of that transaction not being restored.
                transaction.commitAllowingStateLoss();
            } else {
                DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            }
        } else if (ContentConfigType.HOT_SEARCH.getType().equals(type)) {
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                InfoCard card = InfoCard.newBuilder(posId).build();
                Fragment fragment = ModuleRegistry.getModule(LoaderFactory.class)
                        .createLoader(this, card, response).createFragment(String.valueOf(1090));
                FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                transaction.commitAllowingStateLoss();
                // Only a ContentAdView fragment gets the AdSettings link. For any other fragment
                // the loading layout is hidden at once, since nothing else here would hide it.
                if (fragment instanceof ContentAdView) {
                    ((ContentAdView) fragment).setLoading(this);
                } else {
                    ViewUtils.hide(mLayoutLoading);
                }
            } else {
                DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            }
        } else {
            DebugLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
        }
    }

    @Override
    public void changeLoading(final int visibility) {
        ViewUtils.hide(mLayoutError);
        if (visibility == View.VISIBLE) {
            ViewUtils.show(mLayoutLoading);
        } else {
            ViewUtils.hide(mLayoutLoading);
        }
    }

    @Override
    public void changeError(final int visibility) {
        ViewUtils.hide(mLayoutLoading);
        if (visibility == View.VISIBLE) {
            ViewUtils.show(mLayoutError);
        } else {
            ViewUtils.hide(mLayoutError);
        }
    }

    // Brings another task of this app to the front; returns its base activity, or null if none was moved.
    public static ComponentName moveTaskToFront(Context context, String activityName) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Scans up to 200 running tasks in the order the system returns them and acts on the first
        // match only.
        List<ActivityManager.RunningTaskInfo> runs = am.getRunningTasks(200);
        for (ActivityManager.RunningTaskInfo task : runs) {
            ComponentName toActivity = task.baseActivity;
            // A match is a task whose base activity belongs to this context's package and whose
            // class name differs from activityName.
            if (toActivity.getPackageName().equals(context.getPackageName())
                    && !toActivity.getClassName().equals(activityName)) {
                try {
                    am.moveTaskToFront(task.id, 0);
                    am.moveTaskToFront(task.id, 0);
                    am.moveTaskToFront(task.id, 0);
                    am.moveTaskToFront(task.id, 0);
                } catch (SecurityException e) {
                    // A refused move returns null, so the caller in finish falls back to launching
                    // the app.
                    return null;
                }
                return toActivity;
            }
        }
        return null;
    }
}
