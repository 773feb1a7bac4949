/*
 * A transient activity that handles a notification tap and shows no UI of its own. onCreate
 * reports the click using the remote views held by DramaNotificationManagement, but only when the
 * intent action matches a decoded constant. Depending on the account service's isLogin result, it
 * then opens the play page at once or waits for one login-listener result. jumpToDramaPagePlay
 * asks DataCenter for an id and picks an ARouter target or falls back to launching the app. Every
 * path ends in finish() during onCreate, so any navigation happens from callbacks after the
 * activity is gone.
 */
package com.syvetor.drama.notification;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.NotificationPermissionUtils;
import com.syvetor.basis.utils.AppLauncher;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.vipgift.StringDecoder;

import kotlin.Unit;

import unnamed.ActivityOrientationFix;
import unnamed.PushEventTracker;
import unnamed.AsyncTaskRunner;
import unnamed.BoolListener;
import unnamed.Callback2;

public class NotificationPolytechnicActivity extends AppCompatActivity {

    private void jumpToDramaPagePlay(){
        // The id arrives through a callback, so everything below may run after this activity has
        // finished; nothing here touches activity state.
        DataCenter.Companion.getInstance().callWithNull(new Callback2<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                if (s != null) {
                    Postcard postcard = ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), s)
                            .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1)
                            .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The extra extras are added only when no DramaPlayActivity is already in the
                    // back stack, so a fresh play screen gets different arguments from one reached
                    // while playback is open.
                    if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                        postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    }
                    // navigation() is called without a Context and runs through AsyncTaskRunner,
                    // so it does not rely on this finishing activity.
                    AsyncTaskRunner.execute(postcard::navigation);
                } else {
                    DataCenter.Companion companion = DataCenter.Companion;
                    // With no id from DataCenter, the listener item is tried first and the
                    // withdraw-state item second. The chosen item's heat number becomes the string
                    // extra.
                    DramaItem dramaItem = companion.getInstance().getListener();
                    if (dramaItem == null) {
                        dramaItem = companion.getInstance().getWithdrawState();
                    }
                    if (dramaItem != null) {
                        Postcard postcard = ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaItem.getHeatNum()))
                                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1)
                                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                            postcard.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        }
                        AsyncTaskRunner.execute(postcard::navigation);
                    } else {
                        // Last resort when there is neither an id nor an item: launch this app by
                        // its own package name.
                        AppLauncher.launchApp(AppContextHolder.getContext(), AppUtils.getAppPackageName());
                    }
                }
                return null;
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so its adjustment is in place before the superclass
        // initializes the activity.
        ActivityOrientationFix.fixOrientation(this);
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
            IDramaNotificationRemoteViews remoteView = DramaNotificationManagement.getInstance().getRemoteViews();
            if (remoteView != null) {
                PushEventTracker.reportPushClicked(remoteView.pushId, remoteView.title, StringDecoder.decode(new byte[]{}, new byte[]{}), remoteView.keyword);
            }
            ComponentManager.Companion companion = ComponentManager.Companion;
            // When isLogin() returns false, navigation starts immediately. Otherwise it waits for
            // the listener below.
            if (!companion.getProvider().getAccountService().isLogin()) {
                jumpToDramaPagePlay();
            } else {
                companion.getProvider().getAccountService().addLoginListener(new BoolListener<Boolean>() {
                    private void navigateToDramaPlay() {
                        jumpToDramaPagePlay();
                    }

                    @Override
                    public void onResult(Boolean aBoolean) {
                        if (!aBoolean) {
                            // Navigation happens only for a false result, and only after a 100 ms
                            // delay.
                            AsyncTaskRunner.executeDelayed(() -> navigateToDramaPlay(), 100L);
                        }
                        // The listener removes itself after the first result, so it fires at most
                        // once per tap.
                        ComponentManager.Companion.getProvider().getAccountService().removeLoginListener(this);
                    }
                });
            }
        }
        NotificationPermissionUtils.invokeServiceMethod(AppContextHolder.getContext());
        // Reached on every path, including an action that does not match.
        finish();
    }
}
