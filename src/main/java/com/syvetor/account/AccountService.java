/*
 * Serves the account module to other modules through ARouter at "/account/service/main". Each call
 * is handed to the AccountManager or AccountApi singletons, and the class keeps no state of its
 * own.
 */
package com.syvetor.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.account.AccountCallback;
import com.syvetor.basis.componentprovider.account.IAccountService;
import com.syvetor.basis.componentprovider.account.LoginCallback2;
import com.syvetor.basis.componentprovider.account.UserInfo;

import org.json.JSONObject;

import unnamed.AccountApi;
import unnamed.AccountManager;
import unnamed.ResultCallback;
import unnamed.ResultData;

/**
 * The account module's service: the device sign-in and the user's profile, done by {@link AccountManager}.
 */
@Route(path = "/account/service/main")
public class AccountService implements IAccountService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void login(LoginCallback2 callback) {
        AccountManager.getInstance().login(callback);
    }

    @Override
    public void login(Context context, ResultCallback callback) {
        AccountManager.getInstance().authWithThirdParty(context, callback);
    }

    @Override
    public void submitLoginResult(ResultData data, Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) {
        // An exception thrown while building or sending the request becomes a VolleyError on
        // errorListener, so the caller sees the failure through the listener rather than as a
        // throw.
        try {
            AccountApi.getInstance().submitProfile(data, listener, errorListener);
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }

    @Override
    public void requestUserInfo(AccountCallback callback, boolean useCache) {
        // With useCache set and a profile cached, the callback runs at once on the calling thread
        // and no request is made. A null callback is tolerated here.
        if (useCache) {
            UserInfo info = AccountManager.getInstance().getUserInfo();
            if (info != null) {
                if (callback != null) {
                    callback.onSuccess(info);
                }
                return;
            }
        }
        // Reached when useCache is false or getUserInfo gave null. The fetch receives the callback
        // as given, null included.
        AccountManager.getInstance().fetchUserInfo(callback);
    }
}
