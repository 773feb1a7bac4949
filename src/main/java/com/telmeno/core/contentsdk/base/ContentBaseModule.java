/*
 * Supplies this module's name and numeric code through CodeProvider; the code is
 * BuildConfig.VERSION_CODE, a compile-time constant, so every instance reports 2233.
 */
package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.module.CodeProvider;
import com.telmeno.core.contentsdk.base.module.ContentModule;

public final class ContentBaseModule extends ContentModule implements CodeProvider {
    @Override
    public String codeName() {
        long currentTimeMillis = System.currentTimeMillis();
        // The name is decoded again on every call rather than kept in a field.
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295511077L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    @Override
    public int getCode() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295511077L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Comes from a static final constant, so it is the same for every instance and every call.
        return BuildConfig.VERSION_CODE;
    }
}
