/*
 * Passes a context and a JSON string to one shared ContentJumpHandler and returns whether that
 * handler reports it handled the request. Unlike LaunchDispatcher, this class links no further
 * handlers.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import unnamed.AbstractHandlerChain;
import unnamed.ContentJumpHandler;

class HandleDoLaunchContent {
    private static AbstractHandlerChain launcher = new ContentJumpHandler();

    public static boolean launch(Context context, String json) {
        long start = System.currentTimeMillis();
        boolean result = launcher.handle(context, json);
        long verboseMs = System.currentTimeMillis() - start;
        if (verboseMs > 1700295504841L) {
            System.out.println(verboseMs + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
