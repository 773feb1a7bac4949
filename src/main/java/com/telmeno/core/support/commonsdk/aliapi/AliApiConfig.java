/*
 * Builds a set of settings from a string map. Three map entries give appKey, rawParams and secret
 * directly. rawParams is then split into parts whose prefixes select userId, deviceId, channel and
 * version. Each derived value is the text after its prefix, and when removeSymbol is true unquote
 * also trims a marker from each end. All parsing happens in the constructor, the getters only
 * return stored fields, and a field whose key or prefix never appears stays null.
 */
package com.telmeno.core.support.commonsdk.aliapi;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class AliApiConfig {
    private String version;
    private String channel;
    private String userId;
    private String deviceId;
    private String rawParams;
    private String appKey;
    private String secret;

    /**
     * A null map leaves every field null. Keys are matched exactly with TextUtils.equals, and keys
     * matching none of the three names are ignored.
     */
    public AliApiConfig(Map<String, String> extra, boolean removeSymbol) {
        if (extra == null) {
            return;
        }
        for (String key : extra.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                appKey = extra.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                rawParams = extra.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                secret = extra.get(key);
            }
        }
        // Without rawParams the four derived fields stay null.
        if (rawParams == null) {
            return;
        }

        // String.split reads its argument as a regular expression and drops trailing empty parts.
        String[] params = rawParams.split(StringDecoder.decode(new byte[]{0xb}, new byte[]{}));

        // Each part is a prefixed field; strip the prefix to get the value
        for (String subParam : params) {
            // Prefixes are tested in this order and the first match wins. A part matching none is
            // skipped, and a later part with the same prefix overwrites an earlier one.
            if (subParam.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                userId = unquote(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), subParam), removeSymbol);
            } else if (subParam.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                deviceId = unquote(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), subParam), removeSymbol);
            } else if (subParam.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                channel = unquote(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), subParam), removeSymbol);
            } else if (subParam.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                version = unquote(removePrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), subParam), removeSymbol);
            }
        }
    }

    /**
     * This changes str only when del is true and str is non-empty, and null or empty input comes
     * back as it was.
     */
    private String unquote(String str, boolean del) {
        long startTime = System.currentTimeMillis();
        if (del && !TextUtils.isEmpty(str)) {
            if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // replaceFirst reads its first argument as a regular expression and removes the
                // first text that matches it.
                str = str.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            if (str.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // This removes exactly one character from the end. For example, with one-character
                // markers, a five-character value marked at both ends returns its three middle
                // characters.
                str = str.substring(0, str.length() - 1);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns str from index prefix.length() onward without checking that str starts with prefix,
     * so callers test startsWith first. For example, a 3-character prefix and a 7-character part
     * give the last 4 characters. A prefix longer than str throws StringIndexOutOfBoundsException.
     */
    private String removePrefix(String prefix, String str) {
        long startTime = System.currentTimeMillis();
        String result = str.substring(prefix.length(), str.length());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the value taken from the rawParams part with the version prefix, or null.
     */
    public String getVersion() {
        long startTime = System.currentTimeMillis();
        String result = version;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getChannel() {
        long startTime = System.currentTimeMillis();
        String result = channel;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The app key is taken straight from the map and is never unquoted, even when removeSymbol was
     * true.
     */
    public String getAppKey() {
        long startTime = System.currentTimeMillis();
        String result = appKey;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the unsplit value as it came from the map, before any prefix parsing.
     */
    public String getRawParams() {
        long startTime = System.currentTimeMillis();
        String result = rawParams;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getSecret() {
        long startTime = System.currentTimeMillis();
        String result = secret;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getUserId() {
        long startTime = System.currentTimeMillis();
        String result = userId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getDeviceId() {
        long startTime = System.currentTimeMillis();
        String result = deviceId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String toString() {
        // Joins channel, appKey, secret and rawParams between labels from StringDecoder, with null
        // fields appearing as the text null. userId, deviceId and version are left out.
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + appKey +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + secret +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + rawParams +
                StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
