/*
 * Declares the lifecycle and identity that every module shares: init with the Application and
 * options, a code name, a numeric code and a context getter. DefaultSdkModule supplies the name
 * and code for all the fallback modules, and leaves init and the context getter to what it
 * inherits.
 */
package com.telmeno.core.contentsdk.base.module;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentOptions;

public interface SdkModule {

    void init(Application context, ContentOptions options);

    String codeName();

    int getCode();

    Context getApplicationContent();

    public static class DefaultSdkModule extends ContentModule {

        @Override
        public String codeName() {
            long startTime = System.currentTimeMillis();
            String name = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511085L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return name;
        }

        @Override
        public int getCode() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511085L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Integer.MAX_VALUE is 2147483647. None of the defaults shown override this method, so
            // every fallback module reports the same code.
            return Integer.MAX_VALUE;
        }

    }
}
