/*
 * Static helpers that produce identifiers. generateUniqueId hashes device data and time-derived
 * input into one string, and generateRandomCode returns a random nine-digit integer.
 */
package com.telmeno.core.base.utils;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import java.util.Random;
import java.util.UUID;

import unnamed.DeviceInfo;
import unnamed.HexMd5Utils;

/**
 *
 * @description: 生成唯一id
 */
public final class IdUtils {

    public static String generateUniqueId() {
        long currentTimeMillis = System.currentTimeMillis();
        String android_id = "";
        // Any failure in the service lookup or the id read is swallowed and the id stays empty.
        // The result then depends only on the UUID and the two clocks.
        try {
            android_id = DeviceInfo.getAndroidId(ServiceLocator.getService(IModuleSceneAdService.class).getApplication());
        } catch (Exception e) {
        }
        String uniqueId = android_id + UUID.randomUUID().toString() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos();
        String hashedId = HexMd5Utils.md5(uniqueId);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return hashedId;
    }

    /**
     * 生成9位数的随机数
     */
    public static int generateRandomCode() {
        long currentTimeMillis = System.currentTimeMillis();
        // nextInt(899999999) yields 0 to 899999998, so adding 100000000 gives 100000000 to
        // 999999998. The result always has nine digits, and 999999999 never occurs.
        int code = new Random(System.nanoTime()).nextInt(899999999) + 100000000;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return code;
    }
}
