/* Stand-in for the Tencent GDT ad SDK (com.qq.e): no network; written from this app's call sites. */
package com.qq.e.comm.managers;

import java.util.Map;

public class GDTAdSdk {
    private static final AdManager MANAGER = new AdManager();

    public static AdManager getGDTAdManger() {
        return MANAGER;
    }

    public static class AdManager {
        /** A buyer id for the caller's server-side bid request; it names no real SDK session. */
        public String getBuyerId(Map<String, Object> extra) {
            return "gdt-buyer-id";
        }
    }
}
