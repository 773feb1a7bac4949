package com.syvetor.basis.componentprovider.store;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.support.functions.innerbuy.InnerBuyNetController;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BoolListener;
import unnamed.WxPayHelper;
import unnamed.WxPayOrder;

/**
 * In-app purchase: the server places the order for the commodity, then WeChat Pay pays it. The app has no Alipay
 * payment, so that mode ends unpaid.
 */
public class InnerBuyService implements ISyhInnerBuyService {

    @Override
    public void pay(Activity activity, PayRequest request, int payMode,
                    BoolListener<JSONObject> onResult, BoolListener<JSONObject> onError) {
        new InnerBuyNetController(activity.getApplicationContext()).submitOrder(request.commodityId, "", payMode,
                order -> {
                    if (payMode != PAY_MODE_WEIXIN) {
                        onError.onResult(null);
                        return;
                    }
                    WxPayOrder wxOrder = JSON.parseObject(order.toString(), WxPayOrder.class);
                    WxPayHelper.startWxPay(activity, wxOrder, result -> {
                        if (result.first == 0) {
                            onResult.onResult(order);
                        } else {
                            onError.onResult(status(result.first, result.second));
                        }
                    });
                },
                error -> onError.onResult(null));
    }

    private static JSONObject status(int code, String message) {
        try {
            return new JSONObject().put("status", code).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
