/*
 * Handles a JSON routing message in a handler chain. It claims the message only when one field
 * equals a fixed value, then parses another field into a content launch model with fastjson. It
 * then opens the content screen, passing the model's title, content id, session id and back-to-app
 * flag as extras. Parse errors are logged and reported as not handled, while launch errors are
 * logged but still count as handled.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.contentsdk.content.ContentActivity;

import org.json.JSONObject;

public final class ContentJumpHandler extends AbstractHandlerChain {
    @Override
    public boolean canHandle(Context context, String json) {
        long currentTimeMillis = System.currentTimeMillis();
        com.telmeno.core.contentsdk.base.model.ContentLaunch contentModel;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A mismatch means the message belongs to another handler, so false is returned before
            // anything else is parsed.
            if (!com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1700295504849L) {
                    System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            contentModel = JSON.parseObject(jsonObject.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), com.telmeno.core.contentsdk.base.model.ContentLaunch.class);
        } catch (Exception e) {
            com.telmeno.core.contentsdk.base.DebugLog.logThrowable(e);
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1700295504849L) {
                System.out.println(currentTimeMillis3 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // A null model still returns true: the message matched this handler, so it is consumed
        // even though nothing is started.
        if (contentModel == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1700295504849L) {
                System.out.println(currentTimeMillis2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        try {
            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), contentModel.title);
            intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), contentModel.contentId);
            intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), contentModel.sessionId);
            intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), contentModel.back2App);
            // Starting an activity from a context that is not an Activity, such as an application
            // context, needs FLAG_ACTIVITY_NEW_TASK (0x10000000); without it startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            com.telmeno.core.contentsdk.base.DebugLog.logThrowable(e);
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1700295504849L) {
            System.out.println(currentTimeMillis4 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
