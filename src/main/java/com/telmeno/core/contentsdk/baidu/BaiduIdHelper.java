/*
 * Gives the Baidu module its application context and a persisted 16-character id.
 * getOrCreateUniqueId uses getContext to open a PrefsStore, reads the stored id, and creates and
 * saves a new one only when nothing is stored. Because the id is read from preferences on each
 * call, it stays the same across calls once it has been written.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.contentsdk.base.module.LoaderFactory;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;

import java.util.UUID;

import unnamed.PrefsStore;

final class BaiduIdHelper {
    /**
     * The constructor always throws, so the class cannot be instantiated, even through reflection.
     * Only its static helpers are used.
     */
    private BaiduIdHelper() {
        throw new RuntimeException(getClass().getSimpleName() + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
                new byte[]{}));
    }

    /**
     * Looks up the LoaderFactory module in ModuleRegistry and returns the application context it
     * supplies. getOrCreateUniqueId depends on this to build its preferences store.
     */
    static Context getContext() {
        long startTime = System.currentTimeMillis();
        Context applicationContent = ModuleRegistry.getModule(LoaderFactory.class).getApplicationContent();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511114L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
        return applicationContent;
    }

    // Returns the persisted 16-character id, generating and storing one on first use.
    static String getOrCreateUniqueId() {
        long startTime = System.currentTimeMillis();
        // A new PrefsStore is opened on every call, so the id itself is never held in memory
        // between calls.
        final PrefsStore cache = new PrefsStore(getContext(),
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
                new byte[]{}));
        String uniqueId = cache.getString(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
                new byte[]{}));
        // TextUtils.isEmpty treats both null and "" as missing, so either case produces a fresh
        // id.
        if (TextUtils.isEmpty(uniqueId)) {
            // UUID.toString yields 36 characters. After the replace, only the first 16 characters
            // are kept, so the stored id is always 16 characters long.
            uniqueId = UUID.randomUUID().toString()
                    .replace(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
                    new byte[]{}), "").substring(0, 16);
            // The write uses the same kind of key lookup as the read above, so later calls return
            // this value instead of generating another.
            cache.putString(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
                    new byte[]{}), uniqueId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511114L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
        return uniqueId;
    }
}
