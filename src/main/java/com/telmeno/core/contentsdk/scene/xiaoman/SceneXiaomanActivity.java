/*
 * Hosts one content fragment under an action bar. onCreate picks the fragment from the launching
 * intent: a string extra goes through XiaomanEntranceProvider, otherwise a serializable extra is
 * placed in a new SceneXiaomanFragment's arguments. The chosen fragment is kept in mFunction,
 * given this activity as its ExtraFunction, and put in the content container. Back presses go to
 * mFunction first, and the fragment calls back through onFinishActivity and onReceivedTitle.
 * onDestroy calls destroy on mFunction before the activity is torn down.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.base.views.base.BaseActivity;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.base.scene.xiaoman.ExtraFunction;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;
import com.telmeno.core.widget.CommonActionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;

public final class SceneXiaomanActivity extends BaseActivity implements ExtraFunction {

    /**
     * Stays null when the intent has neither extra, so every use checks it for null first.
     */
    private XiaomanFragment mFunction;
    private CommonActionBar mActionBar;

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // A true result from backPressed means the fragment handled the press, so the default back
        // behavior runs only on false or when there is no fragment.
        if (mFunction == null || !mFunction.backPressed())
            super.onBackPressed();
        // Prints the elapsed time when it exceeds the threshold
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504850L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_sdk_activity_xiaoman);

        mActionBar = (CommonActionBar) findViewById(R.id.content_sdk_xiaoman_layout_actionbar);
        // Routing the toolbar button through onBackPressed gives it the same fragment-first
        // handling as the system back key.
        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                SceneXiaomanActivity.this.onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295504850L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });

        Intent intent = getIntent();
        // The string extra is checked first, so the serializable branch is tried only when it is
        // absent.
        if (intent != null && intent.hasExtra(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            String url = intent.getStringExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            mFunction = new XiaomanEntranceProvider(url).getFragment();
        } else if (intent != null && intent.hasExtra(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            // The serializable value is passed on unchanged in the new fragment's arguments
            // bundle.
            Serializable serializable = intent.getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SceneXiaomanFragment sceneXiaomanFragment = new SceneXiaomanFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    serializable);
            sceneXiaomanFragment.setArguments(bundle);
            mFunction = sceneXiaomanFragment;
        }

        // With no fragment chosen, nothing is added and the container stays empty.
        if (mFunction != null) {
            // The callback is set before the fragment is attached by the transaction below.
            mFunction.setExtraFunction(this);
            // commitAllowingStateLoss avoids an IllegalStateException if state was already saved,
            // at the cost of the transaction possibly being lost on restore.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_sdk_scene_xiaoman_layout_content, mFunction.getNativeFragment())
                    .commitAllowingStateLoss();
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504850L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long currentTimeMillis = System.currentTimeMillis();
        if (mFunction != null) {
            // The fragment's destroy runs before super.onDestroy.
            mFunction.destroy();
        }
        super.onDestroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504850L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onFinishActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        // Called by the fragment through ExtraFunction to close this activity.
        finish();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504850L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        long currentTimeMillis = System.currentTimeMillis();
        // Null or empty titles are ignored, so the previous title stays shown.
        if (mActionBar != null && !TextUtils.isEmpty(title)) {
            mActionBar.setTitle(title);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504850L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
