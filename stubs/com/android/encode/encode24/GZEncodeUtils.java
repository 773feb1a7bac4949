/* Stand-in for the proprietary request/response codec (com.android.encode.encode24): the real cipher is not available,
 * so this is a plain reversible encoding (Base64 of UTF-8). Traffic of the real server cannot be decoded with it.
 * Written from this app's call sites. */
package com.android.encode.encode24;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class GZEncodeUtils {

    private GZEncodeUtils() {
    }

    public static String aEn3(String text) {
        if (text == null) {
            return null;
        }
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String aDe3(String encoded) {
        if (encoded == null) {
            return null;
        }
        return new String(Base64.getMimeDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
    }
}
