package com.telmeno.core.channel.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the distribution channel that the install was packed with (the manifest's {@code CHANNEL} meta-data).
 */
public final class TianmuContentProviderUtils {
    private static final String CHANNEL_META_DATA = "CHANNEL";

    private TianmuContentProviderUtils() {
    }

    /** @return the channel, or null when the install carries none */
    public static String readChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object channel = metaData == null ? null : metaData.get(CHANNEL_META_DATA);
            return channel == null ? null : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
