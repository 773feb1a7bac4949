/*
 * Looks up a string value for a caller-supplied key in three places: the primary clipboard text, a
 * content provider row, and a locally stored text file. The clipboard and provider readers both
 * expect one string holding the key and the value joined by a separator, and they return "" unless
 * the key matches exactly. getCachedValue keeps its result in a volatile static field. It falls
 * back to the Android ID and appends that ID to the file, so later process starts find it there.
 * Each method times itself and prints only when the elapsed milliseconds exceed a fixed threshold.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.FileUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClipboardCache {
    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Shared across threads. It is written only inside the class lock and read without it, so
     * volatile is needed for readers to see a fully published value.
     */
    private static volatile String cachedValue;

    public static String readClipboardValue(Context context, String key) {
        long startTime = System.currentTimeMillis();
        String value = "";
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // hasPrimaryClip guards getPrimaryClip, and any missing manager, clip, item or text leaves
        // the result as "".
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            ClipData clippedData = clipboardManager.getPrimaryClip();
            if (clippedData != null && clippedData.getItemCount() > 0) {
                CharSequence text = clippedData.getItemAt(0).getText();
                if (text != null) {
                    // String.split treats the separator as a regular expression and drops trailing
                    // empty pieces. So "k<sep>" yields one piece, and a value containing the
                    // separator yields three; both are rejected below.
                    String[] arr = text.toString().split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (arr != null && arr.length == 2) {
                        // The key must match exactly. For the text "abc<sep>42", key "abc" returns
                        // "42" and key "ab" returns "".
                        if (!TextUtils.isEmpty(arr[0]) && arr[0].equals(key)) {
                            value = arr[1];
                        }
                    }
                }
            }
        }
        long currentTime = System.currentTimeMillis() - startTime;
        if (currentTime > 1700295505584L) {
            System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return value;
    }

    public static String queryProviderValue(Context context, String key) {
        long startTime = System.currentTimeMillis();
        String value = "";
        ContentResolver cr = context.getContentResolver();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Uri dataUri = Uri.withAppendedPath(uri, "");

        Cursor cursor = null;
        try {
            // The inner catch swallows ordinary exceptions, including getColumnIndexOrThrow
            // failing on a missing column, so the outer handler only sees Errors.
            try {
                cursor = cr.query(dataUri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String jsonStr = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    String[] arr = jsonStr.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (arr != null && arr.length == 2) {
                        if (!TextUtils.isEmpty(arr[0]) && arr[0].equals(key)) {
                            value = arr[1];
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            if (cursor != null) {
                cursor.close();
            }
            long currentTime = System.currentTimeMillis() - startTime;
            if (currentTime > 1700295505584L) {
                System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        if (cursor != null) {
            cursor.close();
        }
        long currentTime = System.currentTimeMillis() - startTime;
        if (currentTime > 1700295505584L) {
            System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    // Reads the persisted "key + separator + value" entry; falls back to the device id and stores it.
    public static String getCachedValue(Context context, String key) {
        long startTime = System.currentTimeMillis();
        // Double-checked locking: the first check avoids the lock once a value exists, and the
        // second stops two threads from both reading the file and appending.
        if (cachedValue == null) {
            try {
                synchronized (ClipboardCache.class) {
                    if (cachedValue == null) {
                        String headStr = key + separator;
                        String clipboardValue = FileUtils.readFile(context, storeKey);
                        // The key and separator are joined into the pattern as written, so any
                        // characters in them are read as regex syntax.
                        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}) + headStr + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Matcher matcher = pattern.matcher(clipboardValue);
                        if (matcher.find()) {
                            String value = matcher.group();
                            if (!TextUtils.isEmpty(value)) {
                                // Newlines are removed before splitting so a match that spans a
                                // line break does not leave one in the value.
                                value = value.replace("\n", "");
                                String[] values = value.split(separator);
                                // Only the second piece is kept. For "k<sep>v<sep>x" the result is
                                // "v".
                                if (values.length >= 2) {
                                    cachedValue = values[1];
                                }
                            }
                        }
                        // Also covers a file with no match. If getAndroidId returns null,
                        // cachedValue stays null and the next call retries; an empty string is
                        // kept and never retried.
                        if (TextUtils.isEmpty(cachedValue)) {
                            cachedValue = DeviceInfo.getAndroidId(context);
                            if (!TextUtils.isEmpty(cachedValue)) {
                                // Only a non-empty ID is appended, in the same key, separator,
                                // value form the pattern looks for.
                                FileUtils.appendLine(context, storeKey, key + separator + cachedValue, "\n");
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                long currentTime = System.currentTimeMillis() - startTime;
                if (currentTime > 1700295505584L) {
                    System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        // The volatile field is copied once, so the timing code and the return use the same value.
        String result = cachedValue;
        long currentTime = System.currentTimeMillis() - startTime;
        if (currentTime > 1700295505584L) {
            System.out.println(currentTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
