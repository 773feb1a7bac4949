package com.syvetor.basis.componentprovider.store;

import android.app.Activity;

import androidx.annotation.IntDef;

import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.BoolListener;

/**
 * In-app purchase: pays for a commodity with WeChat or Alipay.
 */
public interface ISyhInnerBuyService {
    int PAY_MODE_WEIXIN = 1;
    int PAY_MODE_ALIPAY = 2;

    @IntDef({PAY_MODE_WEIXIN, PAY_MODE_ALIPAY})
    @Retention(RetentionPolicy.SOURCE)
    @interface PayMode {
    }

    class PayRequest {
        public String commodityId;
        public int autoPay;
    }

    /** {@code onResult} hears the paid order, {@code onError} the failure (null without a message). */
    void pay(Activity activity, PayRequest request, @PayMode int payMode,
             BoolListener<JSONObject> onResult, BoolListener<JSONObject> onError);
}
