/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no network; written from this app's call sites. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** A token made from the request (ad type and code id); empty when the slot names no code id. */
    public String getBiddingToken(AdSlot slot, boolean express, int adType) {
        if (slot == null || AdSupport.isEmpty(slot.codeId)) {
            return "";
        }
        return "standin-" + adType + "-" + slot.codeId;
    }
}
