/*
 * Merges a map of query parameters into a URL string. Keys that already carry a non-empty value in
 * the URL are rewritten in place by a regex replacement, and all other keys are appended through
 * Uri.Builder.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {

    /**
     * Rewrites every match of a pattern built around the key; Pattern.quote makes characters such
     * as . or + in the key match literally.
     */
    private static String replaceQueryParam(String url, String key, String value) {
        long time;
        time = System.currentTimeMillis();
        // A null or empty url or key returns url unchanged.
        if (!TextUtils.isEmpty(url)  && !TextUtils.isEmpty(key)) {
            final String old = StringDecoder.decode(new byte[] {},new byte[] {}) + Pattern.quote(key) + StringDecoder.decode(new byte[] {},new byte[] {});
            // Matcher.quoteReplacement keeps $ and \ in the key or value from being read as group
            // references; a null value becomes the text null through String.valueOf.
            final String newVal = Matcher.quoteReplacement(key) + StringDecoder.decode(new byte[] {},new byte[] {}) + Matcher.quoteReplacement(String.valueOf(value));
            url = url.replaceAll(old, newVal);
        }
        long dis ;
        if ((dis = (System.currentTimeMillis() - time)) > 1700295505291L)
            System.out.println(dis + StringDecoder.decode(new byte[] {},new byte[] {}));

        return url;
    }

    /**
     * Presence is judged against the URL as first parsed, so replacements made in the loop do not
     * change later lookups. Appended pairs are percent-encoded by the builder, while replaced
     * values are inserted as given. Appended pairs follow HashMap iteration order, which is
     * unspecified.
     */
    public static String appendQueryParams(String url, Map<String, String> params) {
        long time;
        time = System.currentTimeMillis();
        final Uri uri = Uri.parse(url);
        Map<String, String> notExist = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            final String key = entry.getKey();
            // getQueryParameter decodes the first value for key and throws
            // UnsupportedOperationException for a non-hierarchical URI. Example: for x?a=&b=1 with
            // params a=2 and b=3, a has an empty value, so a=2 is appended as a second a, while b
            // goes through replaceQueryParam.
            final String old = uri.getQueryParameter(key);
            if (TextUtils.isEmpty(old)) {
                notExist.put(key, entry.getValue());
            } else {
                url = replaceQueryParam(url, key, entry.getValue());
            }
        }

        if(notExist.size() > 0) {
            // Reparsing the already rewritten url keeps those replacements when the new pairs are
            // appended.
            final Uri.Builder builder = Uri.parse(url).buildUpon();
            Set<Map.Entry<String, String>> entrySet = notExist.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.toString();
        }
        long dis ;
        if ((dis = (System.currentTimeMillis() - time)) > 1700295505291L)
            System.out.println(dis + StringDecoder.decode(new byte[] {},new byte[] {}));

        return url;
    }

}
