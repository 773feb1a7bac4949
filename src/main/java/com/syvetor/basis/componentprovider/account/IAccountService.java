package com.syvetor.basis.componentprovider.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.ResultCallback;
import unnamed.ResultData;

/**
 * The account module's service, handed out through ARouter.
 */
public interface IAccountService extends IProvider {
    void login(LoginCallback2 callback);

    /** Signs in through the third-party app (WeChat); the callback gets its answer. */
    void login(Context context, ResultCallback callback);

    /** Hands a third-party sign-in's answer to the app's server. */
    void submitLoginResult(ResultData data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /** The user's profile; with {@code useCache} the one kept from the last answer when there is one. */
    void requestUserInfo(AccountCallback callback, boolean useCache);
}
