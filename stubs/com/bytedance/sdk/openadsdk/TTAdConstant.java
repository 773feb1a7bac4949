/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no network; written from this app's call sites. */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }

    /** Scene named when a full-screen video is shown. */
    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
