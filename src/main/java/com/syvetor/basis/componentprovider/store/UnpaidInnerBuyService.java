package com.syvetor.basis.componentprovider.store;

import android.app.Activity;

import org.json.JSONObject;

import unnamed.BoolListener;

/**
 * The purchase as this build can make it: no payment goes through, every purchase answers unpaid.
 */
public class UnpaidInnerBuyService implements ISyhInnerBuyService {

    @Override
    public void pay(Activity activity, PayRequest request, int payMode,
                    BoolListener<JSONObject> onResult, BoolListener<JSONObject> onError) {
        if (onError != null) {
            onError.onResult(null);
        }
    }
}
