/*
 * A link in a handler chain. It parses targetPage as JSON and checks one decoded key against a
 * decoded constant. If it matches and the parameter object has a title or content, it shows an
 * OK-only AlertDialog and answers true.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;

import org.json.JSONObject;

/**
 * 启动指令里的通用弹窗：参数里的标题与内容在当前页面弹出
 */
public class GeneralDialogHandler extends AbstractHandlerChain {

    @Override
    public boolean canHandle(Context context, String targetPage) {
        try {
            JSONObject json = new JSONObject(targetPage);
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                return false;
            }
            JSONObject param = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // When the context is not an Activity, it falls back to AdCore's current activity,
            // because the dialog needs an activity window; a finishing activity is rejected.
            Activity activity = context instanceof Activity ? (Activity) context : AdCore.currentActivity();
            if (param == null || activity == null || activity.isFinishing()) {
                return false;
            }
            String title = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String content = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Either a title or a content is enough, and the empty one is shown blank.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
                return false;
            }
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
