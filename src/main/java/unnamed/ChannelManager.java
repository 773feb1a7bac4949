/*
 * Resolves and stores the app's distribution channel number. getChannel tries, in order, a debug
 * key-value override, the cached static value, a content provider, and finally an APK entry name
 * found by scanning the installed package. Any result that does not parse as an int falls back to
 * the default channel. saveChannel and readChannelPref keep a separate int in the default
 * SharedPreferences under one key, with -1 standing for the default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.TianmuContentProviderUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelManager {
    /**
     * Shared cache: outside debug mode, once it holds a non-empty value it is returned as is with
     * no further lookup.
     */
    public static String channel;
    private static final String PREF_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Null means the APK has not been scanned yet; the scan always leaves it non-null (empty at
     * worst), so later calls skip it.
     */
    private static String channelEntryName;
    private static int defaultChannel = AppConstants.DEFAULT_CHANNEL;

    public static void saveChannel(Context context, int i) {
        if (i == -1) {
            saveToPrefs(context, defaultChannel);
        } else {
            saveToPrefs(context, i);
        }
    }

    private static void saveToPrefs(Context context, int i) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putInt(PREF_KEY, i);
        edit.apply();
    }

    public static String getChannel(Context context) {
        // In debug mode the override is reread on every call, replacing the cache, and it still
        // goes through the numeric check below.
        if (DebugUtils.isDebugMode()) {
            channel = com.syvetor.basis.utils.KeyValueStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        } else if (!TextUtils.isEmpty(channel)) {
            return channel;
        } else {
            channel = TianmuContentProviderUtils.readChannel(context);
            if (TextUtils.isEmpty(channel)) {
                if (channelEntryName == null) {
                    scanApkForChannel(context);
                }
                // The channel is the second piece of the entry name after splitting on the decoded
                // separator. A name without the separator, or the empty name left by a failed
                // scan, gives one piece and leaves channel empty.
                String[] split = channelEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channel = "";
                if (split.length >= 2) {
                    channel = split[1];
                }
            }
        }
        // Empty or non-numeric values make parseInt throw, so for example "" becomes the default
        // channel, while "123" passes unchanged.
        try {
            Integer.parseInt(channel);
        } catch (Exception unused) {
            channel = String.valueOf(defaultChannel);
        }
        return channel;
    }

    // Scans the APK entries for one whose name carries the channel.
    private static synchronized void scanApkForChannel(Context context) {
        String str = context.getApplicationInfo().sourceDir;
        String entryPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(str);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // An entry containing the marker aborts the whole scan through the catch below,
                // keeping any prefix match recorded before it.
                if (name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Later matches overwrite earlier ones, so when several entries carry the prefix,
                // the last one in zip order wins.
                if (name.startsWith(entryPrefix)) {
                    channelEntryName = name;
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            // Set in finally so that the split in getChannel never sees null and the scan is not
            // repeated after an error.
            if (channelEntryName == null) {
                channelEntryName = "";
            }
        }
    }

    /**
     * Returns the saved int, or the default channel when nothing was saved.
     */
    private static int readChannelPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_KEY, defaultChannel);
    }
}
