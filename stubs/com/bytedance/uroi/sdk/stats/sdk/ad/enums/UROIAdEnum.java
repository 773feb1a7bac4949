/* Stand-in for the ad-ROI statistics SDK's enums (com.bytedance.uroi): only the ad-network names this app uses.
 * Written from this app's call sites. */
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public final class UROIAdEnum {

    private UROIAdEnum() {
    }

    public enum ADN {
        bytedance_pangle,
        gdt,
        baidu,
        other
    }
}
