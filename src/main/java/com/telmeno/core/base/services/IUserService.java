/*
 * User account operations: WeChat login info, token, binding state, login, user info and coin
 * changes. NotSignedInService stands in when no user module is registered: queries return null,
 * empty, false or zero, requests that need a login fail at once on the calling thread through
 * their error listener, and coin changes post a failure AccountEvent on the default EventBus
 * instead of calling anything back.
 */
package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.account.AccountEvent;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

/** 用户模块：登录、绑定、金币 */
public interface IUserService {

    WxUserLoginResult getWxUserInfo();

    /** 登录用户的令牌（JSON），未登录时为空串 */
    String getAccessToken();

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    long getUserAttributionTime();

    void checkDelayLogin();

    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    void getUserInfoFromNet(Response.Listener<WxUserLoginResult> listener);

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void addCoin(int coin, int type, String subject, Response.Listener<JSONObject> listener);

    void subtractCoin(int coin, int type, String subject);

    /** 没有接入用户模块时：始终未登录，登录与需要登录的请求都回调失败（金币增减以 AccountEvent 报失败） */
    class NotSignedInService implements IUserService {

        /**
         * Message carried by every failure this class reports.
         */
        private static final String NOT_SIGNED_IN = "not signed in";

        @Override
        public WxUserLoginResult getWxUserInfo() {
            return null;
        }

        @Override
        public String getAccessToken() {
            // Empty string marks not signed in, matching the interface rule.
            return "";
        }

        @Override
        public boolean hasBindWxInfo() {
            return false;
        }

        @Override
        public boolean hasBindAliInfo() {
            return false;
        }

        @Override
        public long getUserAttributionTime() {
            return 0;
        }

        @Override
        public void checkDelayLogin() {
        }

        @Override
        public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
            if (errorListener != null) {
                // Called synchronously, before loginByAdHead returns; the success listener is
                // never called.
                errorListener.onErrorResponse(new VolleyError(NOT_SIGNED_IN));
            }
        }

        /**
         * Does nothing, so the listener is never called.
         */
        @Override
        public void getUserInfoFromNet(Response.Listener<WxUserLoginResult> listener) {
        }

        @Override
        public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(NOT_SIGNED_IN));
            }
        }

        @Override
        public void addCoin(int coin, int type, String subject, Response.Listener<JSONObject> listener) {
            // The listener is not called; subscribers learn of the failure from the
            // ADD_COIN_FAILED event.
            EventBus.getDefault().post(new AccountEvent(AccountEvent.ADD_COIN_FAILED, NOT_SIGNED_IN));
        }

        @Override
        public void subtractCoin(int coin, int type, String subject) {
            // Same as addCoin, with the SUBTRACT_COIN_FAILED event.
            EventBus.getDefault().post(new AccountEvent(AccountEvent.SUBTRACT_COIN_FAILED, NOT_SIGNED_IN));
        }
    }
}
