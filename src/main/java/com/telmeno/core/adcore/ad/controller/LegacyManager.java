/*
 * Deprecated class kept as a lazily created shared instance whose constructor ignores its context
 * and whose release and logEvent do no work beyond timing themselves. Calling either method has no
 * effect on any state, so existing callers can keep using it while nothing depends on what it
 * does.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

@Deprecated
public class LegacyManager {
    private static volatile LegacyManager instance;

    public static LegacyManager getInstance(Context context) {
        long l2 = System.currentTimeMillis();
        if (instance == null) {
            synchronized (LegacyManager.class) {
                if (instance == null) {
                    instance = new LegacyManager(context);
                }
            }
        }
        LegacyManager legacyManager = instance;
        long l2xx = System.currentTimeMillis() - l2;
        if (l2xx > 1700295505079L) {
            System.out.println(l2xx + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return legacyManager;
    }

    private LegacyManager(Context context) {
    }

    public void release() {
        long l2 = System.currentTimeMillis();
        long l2xx = System.currentTimeMillis() - l2;
        if (l2xx > 1700295505079L) {
            System.out.println(l2xx + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The name argument is ignored; only the elapsed-time check runs.
     */
    public void logEvent(String name) {
        // DO NOTHING
        long l2 = System.currentTimeMillis();
        long l2xx = System.currentTimeMillis() - l2;
        if (l2xx > 1700295505079L) {
            System.out.println(l2xx + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
