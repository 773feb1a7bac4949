/*
 * Connects the WeChat bind flow to a single ResultCallback2. bindWechat hands user info to
 * WxBindManager. Both the success path (dispatchResult) and onBindFailed turn a WxBindResult into
 * a fastjson string and pass it to callback.complete. The callback may be null, and then neither
 * path reports anything.
 */
package com.telmeno.core.base.wx;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import unnamed.AppLogger;
import unnamed.ResultCallback2;

public class WxLoginHandler implements WxLoginListener {

    private final ResultCallback2 callback;

    public WxLoginHandler(ResultCallback2 callback) {
        this.callback = callback;
    }

    /**
     * Runs as the WxBindManager completion lambda. The whole result object is serialized, so the
     * callback receives a JSON string rather than the object.
     */
    private void dispatchResult(WxBindResult wxBindResult){
        long id = System.currentTimeMillis();
        if(callback != null){
            callback.complete(JSON.toJSONString(wxBindResult));
        }
        long id0 = (System.currentTimeMillis()-id);
        if (id0 > 1700295505591L) {
            System.out.println(id0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 绑定微信
     */
    @Override
    public void bindWechat(WxUserInfo wxUserInfo) {
        long id = System.currentTimeMillis();
        // The scene-ad service's login callback and wxUserInfo must both be non-null. Otherwise no
        // bind starts, and the callback is never called for this attempt.
        if(ServiceLocator.getService(IModuleSceneAdService.class).getWxLoginCallback() != null && wxUserInfo != null){
            WxBindManager.getInstance().bind(wxUserInfo, wxBindResult -> dispatchResult(wxBindResult));
        }
        long id0 = (System.currentTimeMillis()-id);
        if (id0 > 1700295505591L) {
            System.out.println(id0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBindFailed(String msg) {
        long id = System.currentTimeMillis();
        AppLogger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        if(callback != null){
            // Builds the failure result: success false, code -1, the given message and no data. It
            // is serialized the same way as a bind result.
            WxBindResult wxBindResult = new WxBindResult();
            wxBindResult.setSuccess(false);
            wxBindResult.setCode(-1);
            wxBindResult.setMsg(msg);
            wxBindResult.setData(null);
            callback.complete(JSON.toJSONString(wxBindResult));
        }
        long id0 = (System.currentTimeMillis()-id);
        if (id0 > 1700295505591L) {
            System.out.println(id0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
