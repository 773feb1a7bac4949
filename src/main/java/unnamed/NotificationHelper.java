/*
 * Posts, cancels and manages Android notifications and their channels through one process-wide
 * instance that holds the system NotificationManager. Callers can pass a ready
 * Notification.Builder to notifyDefault or notifyWithTag, which first make sure the channel exists
 * on Android O and later. Callers can also use showNotification with text, a style, an icon URL
 * and a sound key. When both custom strings are set, showNotification fills placeholders into them
 * and sends styles 1 and 2 to a custom RemoteViews layout; all other cases go to the standard
 * builder layout. Both paths recreate the channel with the chosen sound before posting, and custom
 * layouts tint their text after probing the system's default notification text color.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.syvetor.basis.R;
import com.syvetor.basis.utils.AppConfigStore;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {
    /**
     * Volatile is required for double-checked locking, so that other threads see a fully built
     * instance rather than a partly constructed one.
     */
    private static volatile NotificationHelper instance;
    /**
     * Fetched once from the Context of the first getInstance call; the cancel methods check it for
     * null before use.
     */
    private final NotificationManager notificationManager;
    /**
     * Style codes read by showNotification. 1 and 2 pick the custom layout, where style 1 shows
     * the right icon view and style 2 the left one. 3 keeps the standard layout without a large
     * icon.
     */
    private final int styleNormal = 1;
    private final int styleLeftIcon = 2;
    private final int styleRightIcon = 3;
    /**
     * Compared against the soundKey argument in getSoundUri to choose a raw sound resource.
     */
    private final String iphoneSoundKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String goldSoundKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Tokens in the custom title and content, replaced by the user name and by a fixed user value.
     */
    private final String userNamePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String userValuePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});

    private NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The unlocked first check skips the lock once the instance exists. The second check inside
     * the lock stops two threads that both saw null from each building an instance. Only the first
     * caller's context is ever used.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * With isNotification true the channel is silent: no sound, no lights, no vibration. With
     * false it gets the default notification sound, and lights and vibration are enabled with an
     * empty pattern. These settings only count if made before createNotificationChannel, so
     * callers configure the channel first.
     */
    private void configureChannel(boolean isNotification, NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= 26) {
            if (isNotification) {
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
            } else {
                channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channel.setVibrationPattern(new long[]{});
            }
            channel.enableLights(!isNotification);
            channel.enableVibration(!isNotification);
        }
    }

    /**
     * Common base for both posting paths: small icon chosen by AppSettings.isColorIcon, maximum
     * priority for devices without channels, the current time, cancel on tap, and the given tap
     * intent. soundUri may be null.
     */
    private Notification.Builder createBuilder(Context context, PendingIntent pendingIntent, Uri soundUri) {
        int iconRes = AppSettings.isColorIcon() ?
                R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;

        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(iconRes)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true).setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On a secure lock screen the notification is shown with its contents hidden. The call
            // is guarded because the constant needs API 21.
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    public void notifyDefault(int id, ChannelSpec channelSpec, Notification.Builder builder, boolean isAbnormal, boolean isNotification) {
        notifyWithTag(null, id, channelSpec, builder, isAbnormal, isNotification);
    }

    /**
     * On O and later a notification without a valid channel id is not shown, so the channel is
     * ensured and its id set before build. After posting, the notification is also reported to the
     * push auto-track helper. isAbnormal is passed on to ensureChannel, which does not read it.
     */
    public void notifyWithTag(String tag, int id, ChannelSpec channelSpec, Notification.Builder builder, boolean isAbnormal, boolean isNotification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ensureChannel(channelSpec, isAbnormal, isNotification);
            builder.setChannelId(channelSpec.id);
        }

        Notification notification = builder.build();
        NotificationManager manager = notificationManager;
        manager.notify(tag, id, notification);
        PushAutoTrackHelper.onNotify(manager, tag, id, notification);
    }

    /**
     * Returns early below O or when no manager was obtained. Whether or not the channel already
     * exists, it is rebuilt with IMPORTANCE_HIGH and the sound settings chosen by isNotification,
     * then registered again.
     */
    public void ensureChannel(ChannelSpec channelSpec, boolean isAbnormal, boolean isNotification) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || notificationManager == null) {
            return;
        }

        String channelId = channelSpec.id;
        CharSequence channelName = channelSpec.name;

        // An existing channel keeps its shown notifications and the settings the user gave it
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        if (channel == null) {
            channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            configureChannel(isNotification, channel);
            notificationManager.createNotificationChannel(channel);
        } else {
            channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            configureChannel(isNotification, channel);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * The sound is resolved first so both paths use it. Custom text replaces the plain title and
     * content only when both customTitle and customContent are non-empty. Example: with style 3
     * and both custom strings set, the substituted custom text still goes to the standard layout,
     * without a large icon.
     */
    public void showNotification(Context context, ChannelSpec channelSpec, int id, PendingIntent pendingIntent, String title, String content, String customTitle, String customContent, int style, String iconUrl, String soundKey) {
        Uri soundUri = getSoundUri(context, soundKey);
        String finalTitle = title;
        String finalContent = content;
        if (!TextUtils.isEmpty(customTitle) && !TextUtils.isEmpty(customContent)) {
            // Fallback name, used when AppConfigStore has no stored user name.
            String userName = StringDecoder.decode(new byte[]{}, new byte[]{});
            String storedName = AppConfigStore.getInstance().getUserName();
            if (!TextUtils.isEmpty(storedName)) {
                userName = storedName;
            }
            // The user value is always this fixed string; it is never read from storage.
            String userValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            // replace swaps every occurrence of the token, not just the first.
            if (customTitle.contains(userNamePlaceholder)) {
                customTitle = customTitle.replace(userNamePlaceholder, userName);
            }
            if (customTitle.contains(userValuePlaceholder)) {
                customTitle = customTitle.replace(userValuePlaceholder, userValue);
            }
            if (customContent.contains(userNamePlaceholder)) {
                customContent = customContent.replace(userNamePlaceholder, userName);
            }
            if (customContent.contains(userValuePlaceholder)) {
                customContent = customContent.replace(userValuePlaceholder, userValue);
            }
            finalTitle = customTitle;
            finalContent = customContent;
            // Only styles 1 and 2 return here; any other style falls through with the substituted
            // text.
            if (style == styleNormal || style == styleLeftIcon) {
                showCustomNotification(context, channelSpec, id, pendingIntent, finalTitle, finalContent, style, iconUrl, soundUri);
                return;
            }
        }

        Notification.Builder builder = createBuilder(context, pendingIntent, soundUri);
        builder.setContentTitle(Html.fromHtml(finalTitle));
        builder.setContentText(Html.fromHtml(finalContent));
        // The large app icon is added for every style except 3, including styles 1 and 2 when
        // custom text is missing.
        if (style != styleRightIcon) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }

        // A second manager is fetched from this call's context instead of using the cached field.
        NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        createChannel(channelSpec, soundUri, builder, manager);
        Notification notification = builder.build();
        // Notify style 5 also sets FLAG_ONGOING_EVENT, so the user cannot swipe the notification
        // away, though a tap still removes it through FLAG_AUTO_CANCEL. Assigning flags replaces
        // any flags the builder set.
        if (AppSettings.getNotifyStyle() == 5) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        manager.notify(id, notification);
        PushAutoTrackHelper.onNotify(manager, id, notification);
    }

    /**
     * Creates the channel on every call with only the sound applied, and sets the builder's
     * channel id. Because of that, it must run before builder.build().
     */
    private void createChannel(ChannelSpec channelSpec, Uri soundUri, Notification.Builder builder, NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = channelSpec.id;
            CharSequence channelName = channelSpec.name;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            setChannelSound(soundUri, channel);
            manager.createNotificationChannel(channel);
            builder.setChannelId(channelSpec.id);
        }
    }

    private void setChannelSound(Uri soundUri, NotificationChannel channel) {
        // A null sound leaves the channel with its own default sound.
        if (soundUri == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.setSound(soundUri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
        }
    }

    /**
     * Maps soundKey to a raw-resource URI built from the package name and a resource id, or
     * returns null for any other key. The hash check only narrows the choice and equals confirms
     * the match, so another key with the same hash still yields null. soundKey must not be null,
     * because hashCode is called on it.
     */
    private Uri getSoundUri(Context context, String soundKey) {
        // 65535 matches neither case, so it falls to the default branch.
        char c = 65535;
        int hashCode = soundKey.hashCode();
        if (hashCode != -1285336355) {
            if (hashCode == 255368344 && soundKey.equals(goldSoundKey)) {
                c = 1;
            }
        } else if (soundKey.equals(iphoneSoundKey)) {
            c = 0;
        }

        switch (c) {
            case 0:
                return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
            case 1:
                return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
            default:
                return null;
        }
    }

    /**
     * Fills the custom layout with title and content, then picks the icon view from the style.
     * Style 1 shows the right view and style 2 the left view; any other style hides both and
     * leaves iconViewId at 0, which later skips icon loading. This path always marks the
     * notification ongoing as well as auto-cancel.
     */
    private void showCustomNotification(Context context, ChannelSpec channelSpec, int id, PendingIntent pendingIntent, String title, String content, int style, String iconUrl, Uri soundUri) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(content));

        int iconViewId = 0;
        switch (style) {
            case 1:
                iconViewId = R.id.iv_right;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(iconViewId, View.VISIBLE);
                break;
            case 2:
                iconViewId = R.id.iv_left;
                remoteViews.setViewVisibility(iconViewId, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            default:
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }

        // Probing the default color inflates a system layout and may throw; on failure the layout
        // keeps its own text colors.
        try {
            if (isTextColorLight(context)) {
                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Notification.Builder builder = createBuilder(context, pendingIntent, soundUri);
        builder.setContent(remoteViews);

        NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        createChannel(channelSpec, soundUri, builder, manager);
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;

        // With an icon URL the notification is posted once the icon has been loaded
        if (iconViewId != 0 && !TextUtils.isEmpty(iconUrl)) {
            // In this branch nothing is posted here: the manager, id, built notification, views
            // and target view go to IconLoadTask through AsyncTaskRunner. When the manager is null
            // and no icon is loaded, nothing is posted at all.
            AsyncTaskRunner.execute(new IconLoadTask(this, context, iconUrl, manager, id, notification, remoteViews, iconViewId));
        } else if (manager != null) {
            manager.notify(id, notification);
            PushAutoTrackHelper.onNotify(manager, id, notification);
        }
    }

    /**
     * The default text counts as light when it is not close to black. Example: gray 0xFF757575 is
     * (117,117,117), at distance sqrt(3·117²) ≈ 202.6 from black, which is at least 180, so the
     * custom colors are applied.
     */
    private boolean isTextColorLight(Context context) {
        int defaultTextColor = getDefaultTextColor(context);
        return !isColorSimilar(Color.BLACK, defaultTextColor);
    }

    /**
     * Walks the view tree breadth-first using the list as a queue. The color of the last TextView
     * found whose color is not -1 (opaque white) wins, and 0 is returned when there is none.
     * remove takes out the head just read, since it is the same object.
     */
    private int findTextColor(ViewGroup rootView) {
        int color = 0;
        LinkedList<ViewGroup> viewGroups = new LinkedList<>();
        viewGroups.add(rootView);
        while (viewGroups.size() > 0) {
            ViewGroup viewGroup = viewGroups.getFirst();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                    viewGroups.add((ViewGroup) viewGroup.getChildAt(i));
                    continue;
                }
                if (viewGroup.getChildAt(i) instanceof TextView
                        && ((TextView) viewGroup.getChildAt(i)).getCurrentTextColor() != -1) {
                    color = ((TextView) viewGroup.getChildAt(i)).getCurrentTextColor();
                }
            }
            viewGroups.remove(viewGroup);
        }
        return color;
    }

    /**
     * Builds an empty notification to learn which layout the system uses, inflates that layout,
     * and reads the color of the standard title view. When there is no title view, it falls back
     * to the tree walk. From N on, the layout comes from createContentView, before N from the
     * contentView field.
     */
    private int getDefaultTextColor(Context context) {
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();
        RemoteViews remoteViews = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? builder.createContentView() : notification.contentView;
        int layoutId = remoteViews.getLayoutId();
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        if (rootView.findViewById(android.R.id.title) != null) {
            return ((TextView) rootView.findViewById(android.R.id.title)).getCurrentTextColor();
        }
        return findTextColor(rootView);
    }

    /**
     * Alpha is ignored by forcing both colors opaque, then Euclidean RGB distance is compared with
     * 180. Example: black against 0xFF333333 gives sqrt(3·51²) ≈ 88.3, which counts as similar.
     */
    private boolean isColorSimilar(int color1, int color2) {
        int red1 = Color.red(color1 | 0xFF000000);
        int green1 = Color.green(color1 | 0xFF000000);
        int blue1 = Color.blue(color1 | 0xFF000000);

        int red2 = Color.red(color2 | 0xFF000000);
        int green2 = Color.green(color2 | 0xFF000000);
        int blue2 = Color.blue(color2 | 0xFF000000);

        return Math.sqrt(((red1 - red2) * (red1 - red2)) +
                ((green1 - green2) * (green1 - green2)) +
                ((blue1 - blue2) * (blue1 - blue2))) < 180.0;
    }

    /**
     * A null tag cancels the notification posted with that id and no tag.
     */
    public void cancel(String tag, int id) {
        if (notificationManager != null) {
            notificationManager.cancel(tag, id);
        }
    }

    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Creates or updates the channel as silent: no sound, lights or vibration.
     */
    public void createSilentChannel(ChannelSpec channelSpec) {
        ensureChannel(channelSpec, true, true);
    }
}
