/*
 * Static helpers that pass a win or loss to a loader and log the outcome. Each method logs on
 * entry and stops after logging when the first loader is null. Only loaders in bidding mode get
 * biddingECPMWin or biddingECPMLoss; the others are only logged with their source type, scene ad
 * id and position id.
 */
package com.telmeno.core.adcore.ad.loader;

import com.syvetor.vipgift.StringDecoder;

import unnamed.AppLogger;

public class BiddingReporter {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logTagSecondary = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A non-null third loader replaces the second as the argument to biddingECPMWin. Example: (a,
     * b, c) gives a.biddingECPMWin(c), and (a, b, null) gives a.biddingECPMWin(b). The second
     * argument may still be null when both are null.
     */
    public static void reportWin(AdLoader adLoader, AdLoader adLoader2, AdLoader adLoader3) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adLoader == null) {
            AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 <= 1700295505180L) {
                return;
            }
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (adLoader3 != null) {
            adLoader2 = adLoader3;
        }
        if (adLoader.isBiddingMode()) {
            adLoader.biddingECPMWin(adLoader2);
            AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 <= 1700295505180L) {
            return;
        }
        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A null second loader falls back to the first, so reportLoss(a, null) calls
     * a.biddingECPMLoss(a) when a is in bidding mode.
     */
    public static void reportLoss(AdLoader adLoader, AdLoader adLoader2) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adLoader == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 <= 1700295505180L) {
                return;
            }
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (adLoader2 == null) {
            adLoader2 = adLoader;
        }
        if (adLoader.isBiddingMode()) {
            adLoader.biddingECPMLoss(adLoader2);
            AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 <= 1700295505180L) {
            return;
        }
        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
