package com.syvetor.basis.pay.wxpay;

import android.util.Pair;

/**
 * Told the outcome of a WeChat Pay order: a status (0 paid, 1 cancelled, 2 failed, 3 not sent) and a message.
 */
public interface WxPayCallback {
    void onResult(Pair<Integer, String> result);
}
