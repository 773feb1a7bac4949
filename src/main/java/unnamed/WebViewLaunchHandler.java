/*
 * Turns a JSON parameter string into a web-page launch: it checks for a matching business name and
 * a nested parameter object, copies that object's fields into Intent extras, and starts one of two
 * web-view activities chosen by the nested object's style value. It returns true only when
 * startActivity was reached without an exception, and prints any exception instead of passing it
 * on. The time spent on the whole attempt is measured and printed when it passes a fixed limit.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.launch.LaunchHelper;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.SceneUrlHelper;

import org.json.JSONObject;

public class WebViewLaunchHandler extends AbstractHandlerChain {
    @Override
    public boolean canHandle(Context context, String paramsStr) {
        // Taken before parsing, so the measured time covers JSON parsing, Intent building and
        // startActivity.
        long curTs = System.currentTimeMillis();
        // Stays false on every path that does not reach startActivity, including a thrown
        // exception.
        boolean started = false;
        try {
            // A malformed or null string makes the constructor throw JSONException, which the
            // catch below turns into a false result.
            JSONObject paramsJson = new JSONObject(paramsStr);
            // optString gives an empty string for an absent key, so a missing name fails the
            // isEmpty test below.
            String bizName = paramsJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject customizedParams = paramsJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // All three conditions must hold; otherwise nothing is launched and the method returns
            // false.
            if (!TextUtils.isEmpty(bizName) && bizName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && customizedParams != null) {
                // optInt returns 0 when the key is absent or not numeric, so a missing style takes
                // the default activity branch.
                int style = customizedParams.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent webviewIntent = new Intent();
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), style);
                // Absent string fields are stored as empty-string extras rather than skipped,
                // since optString never returns null for a missing key.
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), customizedParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // Kept in a local because the same URL is also used for the scene URL and the
                // launch extras below.
                String url = customizedParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                // Boolean extras use explicit defaults, some true and some false, so an absent
                // field does not always mean false.
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), customizedParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), customizedParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), customizedParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), customizedParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), customizedParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), customizedParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), customizedParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), customizedParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), customizedParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), customizedParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), customizedParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), customizedParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), customizedParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), customizedParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), customizedParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), customizedParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), customizedParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), customizedParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                String sceneId = customizedParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adSource = customizedParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneId);
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource);
                // Builds a second URL from url plus the scene id and ad source; the plain url
                // extra set earlier is kept alongside it.
                String adSceneUrl = SceneUrlHelper.appendSceneParams(url, new SceneAdPath(sceneId, adSource));
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adSceneUrl);
                // Needed because context may not be an Activity, and starting an activity from a
                // non-Activity context without this flag throws.
                webviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With no default given, optBoolean returns false for an absent or non-boolean
                // value.
                webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), customizedParams.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // Runs after the explicit puts above; a key written here that was already set
                // replaces the earlier value, since an Intent holds one value per extra key.
                LaunchHelper.putExtraFromJson(webviewIntent, customizedParams);
                LaunchHelper.putLaunchExtras(webviewIntent, StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                // Only a style of exactly 1 picks the alternate activity; every other value,
                // including 0 for a missing style, uses the default one.
                if (style == 1) {
                    webviewIntent.setClass(context, CommonWebViewStyle1Activity.class);
                    webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    webviewIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                } else {
                    customizedParams.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    webviewIntent.setClass(context, CommonWebViewActivity.class);
                }
                // A failure here, such as no matching activity, is caught below and leaves started
                // false.
                context.startActivity(webviewIntent);
                started = true;
            }
        }catch (Exception e) {
            // The exception is only printed; the caller learns of the failure solely through the
            // false return.
            e.printStackTrace();
        }
        // report the elapsed time when it exceeds the threshold
        curTs = System.currentTimeMillis() - curTs;
        // curTs now holds a duration, not a timestamp: a start of 1000 and an end of 1250 leaves
        // 250 milliseconds.
        if(curTs > 1700295505277L) {
            System.out.println(curTs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // True means an activity launch was requested, not that the page loaded.
        return started;
    }

}
