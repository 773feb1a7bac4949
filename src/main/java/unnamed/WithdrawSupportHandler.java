/*
 * Acts as one link in a handler chain. It parses callbackParam as JSON, and when one specific key
 * holds one specific value, it opens the withdraw screen through the ISupportService found by
 * ServiceLocator and returns true. Otherwise it returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;

/**
 * 跳转提现
 */
public class WithdrawSupportHandler extends AbstractHandlerChain {

    @Override
    public boolean canHandle(Context context, String callbackParam) {
        long startTime = System.currentTimeMillis();
        try {
            // Input that is null or not valid JSON makes this constructor throw; the catch below
            // turns that into a false result.
            JSONObject jsonObject = new JSONObject(callbackParam);
            // A missing key yields no usable value, so the emptiness check fails and false is
            // returned.
            String supportParams = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(supportParams) && supportParams.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // If lookup or launch throws, the exception is caught and the method returns
                // false, even though the request matched.
                ServiceLocator.getService(ISupportService.class).launchWithdrawActivity(context);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295505278L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505278L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
