/*
 * Builds an identifier by hashing the Android ID together with a random UUID, wall-clock
 * milliseconds and boot-relative nanoseconds, so repeated calls on one device differ with high
 * probability. If reading the Android ID throws, an empty prefix is used instead.
 */
package com.syvetor.drama.util;

import android.os.SystemClock;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.HashUtils;

import java.util.UUID;

public class UniqueIdGenerator {

    public static String generateUniqueId() {
        String androidId = "";
        try {
            androidId = ComponentManager.Companion.getInstance().getDeviceInfo().getAndroidId();
        }catch (Exception e){
        }
        String baseId =( androidId +
                UUID.randomUUID().toString() +
                System.currentTimeMillis() +
                SystemClock.elapsedRealtimeNanos());

        return HashUtils.hash(baseId);

    }
}
