/*
 * Acts as one link of a handler chain: canHandle parses an incoming JSON message, claims it only
 * when its type field equals one expected value, and then opens the launch activity that AdCore is
 * configured with.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;

import org.json.JSONObject;

public class ActivityLauncherHandler extends AbstractHandlerChain {
    @Override
    public boolean canHandle(Context context, String message) {
        long __perfStart = System.currentTimeMillis();
        try {

            // Malformed JSON throws here and is caught below, so the handler reports false instead
            // of failing the chain.
            JSONObject messageObj = new JSONObject(message);
            String messageType = messageObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (TextUtils.isEmpty(messageType) || !messageType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                {
                    long __perfCost = System.currentTimeMillis() - __perfStart;
                    if (__perfCost > 1700295505278L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (AdCore.getInstance() != null && AdCore.getInstance().getLaunchActivityClass() != null) {
                Intent intent = new Intent(context, AdCore.getInstance().getLaunchActivityClass());
                // The context need not be an Activity, and Android requires this flag to start an
                // activity from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            {
                long __perfCost = System.currentTimeMillis() - __perfStart;
                if (__perfCost > 1700295505278L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // True means the message was claimed, even when AdCore or its launch class was absent
            // and nothing was started.
            return true;
        } catch (Exception e) {
            //ignore
        }
        {
            long __perfCost = System.currentTimeMillis() - __perfStart;
            if (__perfCost > 1700295505278L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
