/*
 * Holds the logged-in user's state for the SDK and turns server replies into EventBus events.
 * loginByAdHead stores the parsed user, the raw data JSON and a token string on success. On any
 * failure it marks the login as delayed, so checkDelayLogin can retry later. The bind and
 * attribution getters read keys from the stored login data. Coin and user-info calls go through
 * UserNetController and report their results as AccountEvent posts.
 */
package com.telmeno.core.base.common.account;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 用户模块：以设备信息在 SDK 服务器登录，保存服务器给的用户、令牌、绑定状态与归因时间；
 * 用户信息与金币增减经 SDK 服务器，结果以 {@link AccountEvent} 发出。
 */
public class UserService implements IUserService {
    private final UserNetController request;
    /**
     * These fields are volatile so that values written in response callbacks are seen by readers
     * on other threads without locking.
     */
    private volatile WxUserLoginResult user;
    private volatile String accessToken = "";
    private volatile JSONObject userData = new JSONObject();
    /** 登录没有成功：回到前台时再登录 */
    private volatile boolean loginDelayed;

    public UserService(Context context) {
        request = new UserNetController(context);
    }

    /** 应答的数据部分（请求已取出服务器应答里的数据） */
    private static JSONObject dataOf(JSONObject response) {
        return response == null ? new JSONObject() : response;
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return user;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public boolean hasBindWxInfo() {
        // optBoolean gives false for a missing key, so before a successful login both bind checks
        // return false and getUserAttributionTime returns 0.
        return userData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean hasBindAliInfo() {
        return userData.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public long getUserAttributionTime() {
        return userData.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void checkDelayLogin() {
        // Retries only after a failed login while no user is stored. The null listeners mean the
        // retry just updates the stored state.
        if (loginDelayed && user == null) {
            loginByAdHead(null, null);
        }
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        request.login(response -> {
            JSONObject data = dataOf(response);
            WxUserLoginResult result = JSON.parseObject(data.toString(), WxUserLoginResult.class);
            // A null parse or an empty userId counts as a failure and takes the same path as a
            // network error, which sets loginDelayed.
            if (result == null || TextUtils.isEmpty(result.getUserId())) {
                onLoginError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                return;
            }
            // State is stored and loginDelayed cleared before the listener runs, so the listener
            // can already read getWxUserInfo and getAccessToken.
            userData = data;
            accessToken = data.toString();
            user = result;
            loginDelayed = false;
            if (listener != null) {
                listener.onResponse(result);
            }
        }, error -> onLoginError(error, errorListener));
    }

    private void onLoginError(VolleyError error, Response.ErrorListener errorListener) {
        // Set before the error listener runs, so a checkDelayLogin call made from that listener
        // already retries.
        loginDelayed = true;
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    @Override
    public void getUserInfoFromNet(Response.Listener<WxUserLoginResult> listener) {
        request.requestUserInfo(response -> {
            JSONObject data = dataOf(response);
            // The same data is parsed twice, as UserInfoBean for the event and as
            // WxUserLoginResult for the listener; the event is posted first.
            EventBus.getDefault().post(new AccountEvent(AccountEvent.USER_INFO_UPDATED,
                    JSON.parseObject(data.toString(), UserInfoBean.class)));
            if (listener != null) {
                listener.onResponse(JSON.parseObject(data.toString(), WxUserLoginResult.class));
            }
        }, error -> {
        });
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        request.updateCdid(cdid, listener, errorListener);
    }

    @Override
    public void addCoin(int coin, int type, String subject, Response.Listener<JSONObject> listener) {
        // On success the event is posted before the listener, which gets the raw response rather
        // than dataOf. On failure only the ADD_COIN_FAILED event carries the message, and the
        // listener is not called.
        request.changeCoin(true, coin, type, subject, response -> {
            EventBus.getDefault().post(new AccountEvent(AccountEvent.ADD_COIN_SUCCEEDED,
                    JSON.parseObject(dataOf(response).toString(), UserInfoBean.class)));
            if (listener != null) {
                listener.onResponse(response);
            }
        }, error -> EventBus.getDefault().post(new AccountEvent(AccountEvent.ADD_COIN_FAILED, error.getMessage())));
    }

    @Override
    public void subtractCoin(int coin, int type, String subject) {
        // There is no listener here, so callers learn the outcome only from
        // SUBTRACT_COIN_SUCCEEDED or SUBTRACT_COIN_FAILED events.
        request.changeCoin(false, coin, type, subject,
                response -> EventBus.getDefault().post(new AccountEvent(AccountEvent.SUBTRACT_COIN_SUCCEEDED,
                        JSON.parseObject(dataOf(response).toString(), UserInfoBean.class))),
                error -> EventBus.getDefault().post(new AccountEvent(AccountEvent.SUBTRACT_COIN_FAILED, error.getMessage())));
    }
}
