/*
 * Drives one notification slot through a download: onStart shows an indeterminate bar, onProgress
 * updates it with a percentage, onComplete replaces it with a tap-to-install notification, and
 * onError removes it. All four use NOTIFICATION_ID, so two downloads at once overwrite each
 * other's notification. Silence only skips the progress steps; the install notification is posted
 * for every completed task.
 */
package com.syvetor.basis.net.download.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.syvetor.basis.R;
import com.syvetor.basis.utils.AppContextHolder;

import java.io.File;

import unnamed.DownloadRequestBuilder;
import unnamed.DownloadTask;

/**
 * Shows a download in the notification bar: its progress (unless silent), then a notification that installs it.
 */
public class NotificationInstallCreator implements DownloadRequestBuilder.Listener {
    private static final String CHANNEL_ID = "download";
    private static final int NOTIFICATION_ID = 0x0d1;

    /**
     * Called before each notify; on Android 8 and above a notification needs a channel, and
     * creating one that already exists does not add a second.
     */
    private static NotificationManager manager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.basis_download_channel), NotificationManager.IMPORTANCE_LOW));
        }
        return manager;
    }

    @Override
    public void onStart(DownloadTask task) {
        // A total of -1 marks the size as unknown, which the progress step shows as an
        // indeterminate bar at 0%.
        onProgress(task, 0, -1);
    }

    @Override
    public void onProgress(DownloadTask task, long count, long total) {
        if (task.isSilent()) {
            return;
        }
        Context context = AppContextHolder.getContext();
        // Example: 512 of 2048 bytes gives 25. The multiply is done in long, so large sizes do not
        // overflow, and a zero or unknown total skips the division.
        int percent = total > 0 ? (int) (count * 100 / total) : 0;
        // setOngoing keeps the progress notification from being swiped away until the install or
        // error step replaces or cancels it.
        manager(context).notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.business_app_icon_small_white)
                .setContentTitle(context.getString(R.string.basis_downloading, task.getFileName()))
                .setProgress(100, percent, total <= 0)
                .setOngoing(true)
                .build());
    }

    @Override
    public void onComplete(DownloadTask task, File file) {
        Context context = AppContextHolder.getContext();
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NOTIFICATION_ID also serves as the request code; FLAG_IMMUTABLE is required for pending
        // intents on Android 12 and above.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, install,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Uses the same id as the progress notification, so it replaces it; auto-cancel removes it
        // once tapped.
        manager(context).notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.business_app_icon_small_white)
                .setContentTitle(context.getString(R.string.basis_download_install, task.getFileName()))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }

    @Override
    public void onError(DownloadTask task, Throwable t) {
        // Clears the slot even for a silent task, where no progress notification was shown.
        manager(AppContextHolder.getContext()).cancel(NOTIFICATION_ID);
    }
}
