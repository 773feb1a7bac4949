/*
 * Keeps debug string settings in a file, read and written through one lazily created shared
 * instance. It works only when AdCore reports debug mode and a permission is granted; otherwise
 * reads return the default and writes are dropped. Each key gets the product ID and a separator
 * appended, so entries are kept per product, and each entry ends in a newline. Both methods are
 * synchronized, so reads and rewrites within the process do not interleave.
 */
package com.telmeno.core.debug;

import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.utils.FileUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DebugSettingsStore {

    /**
     * Separates the key part of a stored entry from its value; getValue splits on it to recover
     * the value.
     */
    public static final String keyValueSeparator = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String debugFileName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * volatile, so the double-checked locking in getInstance gives other threads a fully
     * constructed instance.
     */
    private static volatile DebugSettingsStore instance;

    private DebugSettingsStore() {
    }

    public interface Keys {
        String PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Only a call that sees null enters the lock. The second null check inside it stops two
     * threads that both saw null from creating two instances.
     */
    public static DebugSettingsStore getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DebugSettingsStore.class) {
                if (instance == null) {
                    instance = new DebugSettingsStore();
                }
            }
        }

        DebugSettingsStore result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505331L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns defaultValue when not in debug mode, when the permission is missing, or when no
     * entry matches. It also does so when the stored value is empty: split drops trailing empty
     * strings, so an entry such as key plus product ID plus separator yields one element.
     */
    public synchronized String getValue(String key, String defaultValue) {
        long startTime = System.currentTimeMillis();
        if (!AdCore.isDebug()
                || !PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505331L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultValue;
        }

        // Stored entries have the form key + identifier + separator + value
        key = key + AdCore.getProductId() + keyValueSeparator;
        String data = FileUtils.readFile(AdCore.getApplication(), debugFileName);
        // Pattern.quote makes the characters of the key, the product ID and the separator match
        // literally rather than as regex syntax.
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}) + Pattern.quote(key) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher matcher = pattern.matcher(data);

        if (matcher.find()) {
            String group = matcher.group();
            if (!TextUtils.isEmpty(group)) {
                // Newlines are stripped from the match before splitting, and index 1 is the text
                // after the first separator up to any next one.
                String[] keyValue = group.replace("\n", "").split(keyValueSeparator);
                if (keyValue.length > 1) {
                    String value = keyValue[1];
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700295505331L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return value;
                }
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505331L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultValue;
    }

    /**
     * Writes only under the same debug and permission conditions as getValue; otherwise the call
     * does nothing.
     */
    public synchronized void putValue(String key, String value) {
        long startTime = System.currentTimeMillis();
        if (!AdCore.isDebug()
                || !PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505331L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        key = key + AdCore.getProductId() + keyValueSeparator;
        String data = FileUtils.readFile(AdCore.getApplication(), debugFileName);
        // Empty file content, or a key that is not yet present, adds a new line at the end of the
        // file instead of rewriting it.
        if (TextUtils.isEmpty(data) || !data.contains(key)) {
            FileUtils.appendLine(AdCore.getApplication(), debugFileName, key + value, "\n");
        } else {
            String dataNew = data.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + Pattern.quote(key) + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Matcher.quoteReplacement(key + value + "\n"));
            // The whole file is rewritten with the updated text.
            FileUtils.writeFile(AdCore.getApplication(), debugFileName, dataNew);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505331L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
