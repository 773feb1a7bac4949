/*
 * Adds the primary and secondary path of a SceneAdPath to outgoing data. They go either as two
 * query parameters on a URL or as two fields inside a nested object of a JSON string. Both methods
 * return a new string, and the parameter and key names come from StringDecoder.
 */
package com.telmeno.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneUrlHelper {

    public static String appendSceneParams(String url, SceneAdPath data) {
        long startTime = System.currentTimeMillis();
        // A null or empty URL is returned unchanged, and data is never read on that path.
        if (TextUtils.isEmpty(url)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505510L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return url;
        }
        // appendQueryParameter adds rather than replaces, so a URL that already carries these
        // parameters ends up with each of them twice.
        Uri.Builder builder = Uri.parse(url).buildUpon();

        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getPrimaryPath());
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getSecondaryPath());
        String result = builder.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String injectSceneIntoJson(String rawJson, SceneAdPath data) {
        long startTime = System.currentTimeMillis();
        String jsonToString;
        try {
            String cmd = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Input that is not a valid JSON object throws JSONException, which is caught below,
            // and rawJson is then returned unchanged.
            JSONObject jsonObject = new JSONObject(rawJson);
            // An existing nested object is reused so its other fields survive. If the key is
            // absent or holds a non-object, a fresh object is made, and it replaces that value.
            JSONObject exParams = jsonObject.optJSONObject(cmd);
            if (exParams == null) {
                exParams = new JSONObject();
            }
            // put overwrites an existing key, so running this twice leaves one copy of each path.
            // A null path removes that key instead.
            exParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getPrimaryPath());
            exParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getSecondaryPath());
            jsonObject.put(cmd, exParams);
            jsonToString = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            jsonToString = rawJson;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505510L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonToString;
    }
}
