package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * Loads the icon of a custom notification (off the main thread), puts it into the notification's view and
 * posts the notification; without an icon the notification is posted with the icon view hidden.
 */
public class IconLoadTask implements Runnable {
    private final Context context;
    private final String iconUrl;
    private final NotificationManager manager;
    private final int id;
    private final Notification notification;
    private final RemoteViews remoteViews;
    private final int iconViewId;

    public IconLoadTask(NotificationHelper helper, Context context, String iconUrl, NotificationManager manager, int id,
                        Notification notification, RemoteViews remoteViews, int iconViewId) {
        this.context = context.getApplicationContext();
        this.iconUrl = iconUrl;
        this.manager = manager;
        this.id = id;
        this.notification = notification;
        this.remoteViews = remoteViews;
        this.iconViewId = iconViewId;
    }

    @Override
    public void run() {
        try {
            Bitmap icon = Glide.with(context).asBitmap().load(iconUrl).submit().get();
            remoteViews.setImageViewBitmap(iconViewId, icon);
        } catch (Exception e) {
            remoteViews.setViewVisibility(iconViewId, View.GONE);
        }
        if (manager != null) {
            manager.notify(id, notification);
            PushAutoTrackHelper.onNotify(manager, id, notification);
        }
    }
}
