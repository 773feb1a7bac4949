/*
 * Singleton that sends WeChat user fields to the bind request and turns the reply into a
 * WxBindResult for the callback.
 */
package com.telmeno.core.base.wx;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

/** 把微信授权信息绑定到当前账号 */
public final class WxBindManager {

    public interface BindCallback {
        void onResult(WxBindResult result);
    }

    private static final WxBindManager INSTANCE = new WxBindManager();

    private WxBindManager() {
    }

    public static WxBindManager getInstance() {
        return INSTANCE;
    }

    public void bind(WxUserInfo info, BindCallback callback) {
        // info must be non-null: its getters run before the request is sent. The request uses the
        // Application from IModuleSceneAdService.
        new WxBindRequest(ServiceLocator.getService(IModuleSceneAdService.class).getApplication())
                .postBind(info.getOpenId(), info.getUnionId(), info.getNickname(), info.getHeadImgUrl(),
                        response -> {
                            WxBindResult result = new WxBindResult();
                            result.setSuccess(true);
                            // Success: code 0 and the response JSON as text, or null data for a
                            // null response.
                            result.setCode(0);
                            result.setData(response != null ? response.toString() : null);
                            callback.onResult(result);
                        },
                        error -> {
                            WxBindResult result = new WxBindResult();
                            result.setSuccess(false);
                            // Failure: code -1 and the Volley error's message, which may be null.
                            result.setCode(-1);
                            result.setMsg(error.getMessage());
                            callback.onResult(result);
                        });
    }
}
