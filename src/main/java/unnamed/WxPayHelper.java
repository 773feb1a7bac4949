/*
 * Links app payment orders to the WeChat Open SDK: startWxPay registers a callback with
 * WxPayManager and sends a PayReq built from the order, or reports failure through that callback
 * at once. parsePayResponse turns an SDK BaseResp into a status and message pair, and postPayEvent
 * sends a result on the default EventBus. The status codes used are 0 for success, 1 for user
 * cancel, 2 for a general error and 3 for failure or an unknown result.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.syvetor.basis.pay.wxpay.WxPayCallback;
import com.syvetor.basis.pay.wxpay.WxPayManager;
import com.syvetor.basis.utils.MessageToaster;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPayHelper {
    /**
     * The callback is stored before any check so the failure paths can read it back from
     * WxPayManager; on those paths it receives status 3 and is then cleared, while after a
     * successful send it stays registered.
     */
    public static void startWxPay(final Activity context, WxPayOrder wxPayOrder, final WxPayCallback callback) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, wxPayOrder.appId, false);
        int supportVersion = wxapi.getWXAppSupportAPI();
        WxPayManager.getInstance().setCallback(callback);
        // Sends only when the installed client reports an API level at or above this threshold; a
        // lower value goes to the unsupported branch.
        if (supportVersion >= 570425345) {
            PayReq request = new PayReq();
            request.appId = wxPayOrder.appId;
            request.partnerId = wxPayOrder.partnerId;
            request.prepayId = wxPayOrder.prepayId;
            request.packageValue = wxPayOrder.packageValue;
            request.nonceStr = wxPayOrder.nonceStr;
            request.timeStamp = wxPayOrder.timeStamp;
            request.sign = wxPayOrder.sign;
            boolean result = wxapi.sendReq(request);
            // A false result from sendReq is reported as status 3, without the toast shown in the
            // unsupported branch.
            if (!result) {
                WxPayManager.getInstance().getCallback().onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                WxPayManager.getInstance().setCallback(null);
            }
        } else {
            // not supported
            WxPayManager.getInstance().getCallback().onResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            WxPayManager.getInstance().setCallback(null);
            MessageToaster.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps status and message in a PayEvent and posts it to subscribers of EventBus's default
     * instance.
     */
    public static void postPayEvent(int status, String message) {
        PayEvent event = new PayEvent();
        event.code = status;
        event.message = message;
        EventBus.getDefault().post(event);
    }

    /**
     * A response of any type other than COMMAND_PAY_BY_WX keeps the defaults, status 3 with the
     * default message.
     */
    public static Pair<Integer, String> parsePayResponse(BaseResp resp) {
        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
        int status = 3;

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    status = 0;
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    status = 2;
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    status = 1;
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    // An unknown error code keeps status 3 and uses the SDK's errStr when it is
                    // non-empty, otherwise a fixed message.
                    message = !TextUtils.isEmpty(resp.errStr) ? resp.errStr : StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
            }
        }

        return Pair.create(status, message);
    }
}
