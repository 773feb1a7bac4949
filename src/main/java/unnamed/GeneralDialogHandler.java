package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCore;

import org.json.JSONObject;

/**
 * 启动指令里的通用弹窗：{"launch":"dialog","param":{"title":..,"content":..}}，在当前页面弹出
 */
public class GeneralDialogHandler extends AbstractHandlerChain {

    private static final String KEY_LAUNCH = "launch";
    private static final String KEY_PARAM = "param";
    private static final String LAUNCH_DIALOG = "dialog";

    @Override
    public boolean canHandle(Context context, String targetPage) {
        try {
            JSONObject json = new JSONObject(targetPage);
            if (!LAUNCH_DIALOG.equals(json.optString(KEY_LAUNCH))) {
                return false;
            }
            JSONObject param = json.optJSONObject(KEY_PARAM);
            Activity activity = context instanceof Activity ? (Activity) context : AdCore.currentActivity();
            if (param == null || activity == null || activity.isFinishing()) {
                return false;
            }
            String title = param.optString("title");
            String content = param.optString("content");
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
