/*
 * Places an order with the server for the commodity through InnerBuyNetController, then pays it
 * with the chosen provider: Alipay's pay task on a worker thread, or WeChat Pay through
 * WxPayHelper. On success onResult gets the server's order JSON unchanged. On failure onError gets
 * either null, when the order could not be placed or the pay mode is unknown, or a JSON object
 * with a status code and message built by status.
 */
package com.syvetor.basis.componentprovider.store;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.functions.innerbuy.InnerBuyNetController;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import unnamed.BoolListener;
import unnamed.WxPayHelper;
import unnamed.WxPayOrder;

/**
 * In-app purchase: the server places the order for the commodity, then WeChat Pay or Alipay pays it.
 */
public class InnerBuyService implements ISyhInnerBuyService {

    @Override
    public void pay(Activity activity, PayRequest request, int payMode,
                    BoolListener<JSONObject> onResult, BoolListener<JSONObject> onError) {
        new InnerBuyNetController(activity.getApplicationContext()).submitOrder(request.commodityId, "", payMode,
                order -> {
                    // Alipay is checked first and returns. A mode that is neither Alipay nor
                    // WeChat reaches onError with null, the same payload as a failed order, so a
                    // caller cannot tell the two apart.
                    if (payMode == PAY_MODE_ALIPAY) {
                        payWithAlipay(activity, order, onResult, onError);
                        return;
                    }
                    if (payMode != PAY_MODE_WEIXIN) {
                        onError.onResult(null);
                        return;
                    }
                    // The order is copied into a WxPayOrder by turning the org.json object into a
                    // string and parsing that string with fastjson.
                    WxPayOrder wxOrder = JSON.parseObject(order.toString(), WxPayOrder.class);
                    WxPayHelper.startWxPay(activity, wxOrder, result -> {
                        // A first value of 0 counts as paid. Any other code goes to onError
                        // together with the helper's second value as the message.
                        if (result.first == 0) {
                            onResult.onResult(order);
                        } else {
                            onError.onResult(status(result.first, result.second));
                        }
                    });
                },
                error -> onError.onResult(null));
    }

    /** Alipay's pay task blocks its thread: it runs off the main thread, its answer comes back on it ("9000": paid). */
    private static void payWithAlipay(Activity activity, JSONObject order,
                                      BoolListener<JSONObject> onResult, BoolListener<JSONObject> onError) {
        // The order string is read under a key that StringDecoder yields.
        String orderInfo = order.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String resultStatus = result.get("resultStatus");
            activity.runOnUiThread(() -> {
                if ("9000".equals(resultStatus)) {
                    onResult.onResult(order);
                } else {
                    onError.onResult(status(parseStatus(resultStatus), result.get("memo")));
                }
            });
        }).start();
    }

    /**
     * A null or non-numeric status has no code, so it maps to -1. For example, "6001" gives 6001.
     */
    private static int parseStatus(String resultStatus) {
        try {
            return Integer.parseInt(resultStatus);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * A JSONException from put is rethrown unchecked. A null message leaves the message key out,
     * because Android's JSONObject.put removes a key whose value is null.
     */
    private static JSONObject status(int code, String message) {
        try {
            return new JSONObject().put("status", code).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
