/*
 * Posts and refreshes one tagged status-bar notification whose body is a
 * DramaNotificationRemoteViews, sharing a single Notification.Builder, remote-views object and
 * post counter through a lazily created singleton. The subscribe methods hand listeners to
 * DataCenter.getDramaSourceType. The handle methods skip source type 2 and users for whom
 * UserGroupTestManager reports version membership; otherwise they post with sound, post silently,
 * repost only if already showing, or cancel. show() must run before any post, because it builds
 * the builder, registers RouterBroadcastReceiver and creates the channels, and it does this only
 * on its first call. Each post waits for the remote views to report through a BoolListener that
 * content is bound.
 */
package com.syvetor.drama.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.syvetor.basis.utils.AppConfigStore;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.NotificationPermissionUtils;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.util.UserGroupTestManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import kotlin.Unit;

import unnamed.ContentConstants;
import unnamed.BoolListener;
import unnamed.ChannelSpec;
import unnamed.NotificationHelper;
import unnamed.PushEventTracker;

public class DramaNotificationManagement {
    public static final String ACTION_NOTIFICATION = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
            new byte[]{});
    private static final String CHANNEL_ID_DEFAULT = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
            new byte[]{});
    private static final String CHANNEL_ID_ALT = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
    private static final String CHANNEL_ID_SILENT = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
    private static final String CATEGORY = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
            new byte[]{});
    public static String EXTRA_KEY = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
            new byte[]{});
    /**
     * TAG serves as the notification tag and, parsed as an integer, as the base of the
     * notification id.
     */
    static final String TAG = ContentConstants.PRD_ID;
    /**
     * TAG must parse as an int, or class initialisation fails with NumberFormatException; a TAG of
     * "7" would give the id 100007.
     */
    static final int NOTIFICATION_ID = Integer.parseInt(TAG) + 100000;
    /**
     * Channel created by show() with flags (true, true) and used by every post from
     * showWithVibrate.
     */
    private final ChannelSpec soundPolicy = new ChannelSpec(
            com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{})
    );

    /**
     * Channel created by show() with flags (true, false) and used by every post from
     * showWithSound.
     */
    private final ChannelSpec vibratePolicy = new ChannelSpec(
            com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{})
    );


    /**
     * Built once in show() and reused by every post; each post rewrites sound, vibration and shown
     * time on it before notifying.
     */
    private Notification.Builder builder;
    /**
     * Counts successful posts since the views were last rebuilt. It is incremented inside the
     * update callback, which can fire twice for one update: once when the text is bound and once
     * when the cover loads.
     */
    private int notificationCount;

    private IDramaNotificationRemoteViews remoteViews;
    /**
     * Set on the first show() call and never reset, so the receiver is registered and the builder
     * created only once per instance.
     */
    private boolean receiverRegistered = false;





    /**
     * The Integer is unboxed for the comparison, so a null argument throws NullPointerException.
     * Eligible users get a post with the default notification sound.
     */
    private Unit handleSoundResult(Integer sourceType) {
        if (sourceType == 2) return null;
        if (!UserGroupTestManager.Companion.getInstance().isVersionMember()) showWithSound();
        return null;
    }



    /**
     * Replaces the views with a fresh instance, dropping the bound title and cover, and sets it as
     * the builder's content. The builder must already exist, so this runs only from show() or
     * after it. Private visibility is applied only on Lollipop and later.
     */
    private void rebuildRemoteViews() {
        remoteViews = new DramaNotificationRemoteViews(AppContextHolder.getApplication());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        builder.setContent(remoteViews);
    }



    /**
     * True when a notification with this tag and id is showing. On Android O and later it must
     * also be on the default or silent channel; older versions have no channel to compare.
     */
    private static boolean hasActiveNotification() {
        NotificationManager notificationManager = (NotificationManager) AppContextHolder.getApplication()
                .getSystemService(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));

        for (StatusBarNotification statusBarNotification : notificationManager.getActiveNotifications()) {
            boolean tagMatch = TextUtils.equals(statusBarNotification.getTag(), TAG);
            boolean idMatch = statusBarNotification.getId() == NOTIFICATION_ID;
            boolean channelMatch = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelMatch = TextUtils.equals(statusBarNotification.getNotification().getChannelId(), CHANNEL_ID_DEFAULT) ||
                        TextUtils.equals(statusBarNotification.getNotification().getChannelId(), CHANNEL_ID_SILENT);
            }
            if (tagMatch && idMatch && channelMatch) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no views, the listener is never called and nothing gets posted.
     */
    private void requestViewUpdate(BoolListener<Boolean> listener) {
        if (remoteViews != null) {
            remoteViews.updateContent(listener);
        }
    }

    /**
     * Same gating as handleSoundResult, but the post is made with sound and vibration cleared.
     */
    private Unit handleVibrateResult(Integer sourceType) {
        if (sourceType == 2) return null;
        if (!UserGroupTestManager.Companion.getInstance().isVersionMember()) showWithVibrate();
        return null;
    }



    /**
     * Reposts only when the notification is already showing, so this path never brings back a
     * notification the user dismissed.
     */
    private Unit handleCheckResult(Integer sourceType) {
        if (sourceType == 2) return null;
        if (!UserGroupTestManager.Companion.getInstance().isVersionMember()) {
            if (hasActiveNotification()) showWithVibrate();
        }
        return null;
    }

    /**
     * Static, so it works without touching the singleton. It cancels the tag/id pair for eligible
     * users only.
     */
    static Unit handleCancelResult(Integer sourceType) {
        if (sourceType == 2) return null;
        if (!UserGroupTestManager.Companion.getInstance().isVersionMember()) {
            NotificationHelper.getInstance(AppContextHolder.getApplication()).cancel(TAG, NOTIFICATION_ID);
        }
        return null;
    }

    private DramaNotificationManagement() {
    }

    private static volatile DramaNotificationManagement sInstance;

    /**
     * Double-checked locking: because sInstance is volatile, a thread that reads it as non-null
     * also sees the finished constructor. The lock is taken only while it is still null.
     */
    public static DramaNotificationManagement getInstance() {
        if (sInstance == null) {
            synchronized (DramaNotificationManagement.class) {
                if (sInstance == null) {
                    sInstance = new DramaNotificationManagement();
                }
            }
        }

        return sInstance;
    }

    // The remote views are rebuilt once this many updates have been posted
    private static final int MAX_REFRESH_COUNT = 10;








    /**
     * Does nothing while AppConfigStore reports disabled. It calls show() first so the builder and
     * views exist before the update is requested.
     */
    private void showWithVibrate() {
        if (!AppConfigStore.getInstance().isEnabled()) {
            return;
        }
        show();
        // With MAX_REFRESH_COUNT at 10, the rebuild happens on the first call after the counter
        // reaches 11, and the counter restarts at 0.
        if (notificationCount > MAX_REFRESH_COUNT) {
            remoteViews = null;
            notificationCount = 0;
            rebuildRemoteViews();
        }
        // Posts only on a true result. It clears vibration and sound on the builder and stamps the
        // current time, which is now shown. The final two notifyWithTag flags are the reverse of
        // showWithSound's.
        requestViewUpdate(new BoolListener<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (!result) {
                    return;
                }

                notificationCount++;

                builder.setVibrate(new long[]{});
                builder.setSound(null);

                builder.setWhen(System.currentTimeMillis());
                builder.setShowWhen(true);
                NotificationHelper.getInstance(AppContextHolder.getApplication())
                        .notifyWithTag(TAG, NOTIFICATION_ID, soundPolicy, builder, false, true);
            }
        });
    }

    /**
     * Each subscribe method asks DataCenter for the current drama source type, passing a different
     * listener; this one and the vibrate and dismiss ones are bound to this manager.
     */
    public void subscribeSoundChange() {
        DataCenter.Companion.getInstance().getDramaSourceType(new SoundChangeListener(this));
    }

    public void subscribeRefresh() {
        // Uses the shared RefreshListener instance instead of one built around this manager.
        DataCenter.Companion.getInstance().getDramaSourceType(RefreshListener.INSTANCE);
    }

    public void subscribeVibrateChange() {
        DataCenter.Companion.getInstance().getDramaSourceType(new VibrateChangeListener(this));
    }

    public void subscribeDismiss() {
        DataCenter.Companion.getInstance().getDramaSourceType(new DismissListener(this));
    }






    /**
     * Same flow as showWithVibrate, but each successful bind sets the system default notification
     * sound with default audio attributes and posts under vibratePolicy.
     */
    private void showWithSound() {
        if (!AppConfigStore.getInstance().isEnabled()) {
            return;
        }
        show();
        if (notificationCount > MAX_REFRESH_COUNT) {
            remoteViews = null;
            notificationCount = 0;
            rebuildRemoteViews();
        }
        requestViewUpdate(new BoolListener<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (!result) {
                    return;
                }

                notificationCount++;

                builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);

                builder.setVibrate(new long[]{});

                builder.setWhen(System.currentTimeMillis());
                builder.setShowWhen(true);
                NotificationHelper.getInstance(AppContextHolder.getApplication())
                        .notifyWithTag(TAG, NOTIFICATION_ID, vibratePolicy, builder, true, false);
            }
        });
    }

    /**
     * Acts on just one of the actions registered in show(). It reports a push click with the
     * title, subtitle and source tag last bound to the current views, then subscribes a refresh
     * and calls NotificationPermissionUtils.invokeServiceMethod. A null intent or any other action
     * only passes through the tracking hook.
     */
    public static class RouterBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent != null) {
                String action = intent.getAction();
                if (com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
                        new byte[]{}).equals(action)) {
                    IDramaNotificationRemoteViews remoteViews = DramaNotificationManagement.getInstance().getRemoteViews();
                    // Views are null until show() has run; then the click is not reported, but the
                    // refresh and service call still happen.
                    if (remoteViews != null) {
                        PushEventTracker.reportPushClicked(
                                remoteViews.dramaTitle,
                                remoteViews.subTitle,
                                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}),
                                remoteViews.sourceTag
                        );
                    }
                    DramaNotificationManagement.getInstance().subscribeRefresh();
                    NotificationPermissionUtils.invokeServiceMethod(AppContextHolder.getApplication());
                }
            }
        }
    }

    /** Updates the notification if it is showing. */
    public void refreshNotification() {
        subscribeRefresh();
    }

    /** Takes the notification away whatever the drama source. */
    public void cancelNotification() {
        NotificationHelper.getInstance(AppContextHolder.getApplication()).cancel(TAG, NOTIFICATION_ID);
    }

    public IDramaNotificationRemoteViews getRemoteViews() {
        return remoteViews;
    }








    /**
     * Only the first call does work; later calls return at once. The receiver is registered on the
     * application context, and nothing here unregisters it.
     */
    public void show() {
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;

        BroadcastReceiver receiver = new RouterBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_NOTIFICATION);
        intentFilter.addAction(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
                new byte[]{}));
        AppContextHolder.getApplication().registerReceiver(receiver, intentFilter);

        // The explicit class makes the content intent start NotificationPolytechnicActivity
        // directly instead of reaching the receiver.
        Intent intent = new Intent(ACTION_NOTIFICATION);
        intent.setClass(AppContextHolder.getApplication(), NotificationPolytechnicActivity.class);
        Application application = AppContextHolder.getApplication();
        PendingIntent pendingIntent;

        PushAutoTrackHelper.hookIntentGetActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Request code 0 with FLAG_UPDATE_CURRENT means a repeat of this call updates the same
        // PendingIntent instead of creating another. The hook calls around it get identical
        // arguments.
        pendingIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // High priority and not ongoing. The time is hidden at first, and each post turns it on
        // with a fresh timestamp.
        builder = new Notification.Builder(AppContextHolder.getApplication())
                .setDefaults(8)
                .setSmallIcon(R.drawable.business_app_icon_small)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(false)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
                        new byte[]{}))

                .setOngoing(false)
                .setDefaults(16)
                .setContentIntent(pendingIntent);
        // Must follow builder creation, since rebuildRemoteViews sets the builder's content.
        rebuildRemoteViews();
        NotificationHelper.getInstance(AppContextHolder.getApplication()).ensureChannel(soundPolicy, true, true);

        NotificationHelper.getInstance(AppContextHolder.getApplication()).ensureChannel(vibratePolicy, true, false);
    }

    /**
     * Public forwarders to the private handlers, for callers outside this class.
     */
    public Unit onSoundResult(Integer integer) {
        return handleSoundResult(integer);
    }

    public Unit onVibrateResult(Integer integer) {
        return handleVibrateResult(integer);
    }

    public Unit onCheckResult(Integer integer) {
        return handleCheckResult(integer);
    }
}
