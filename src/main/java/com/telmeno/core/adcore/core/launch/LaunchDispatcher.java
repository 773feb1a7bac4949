/*
 * Routes a launch request, given as a JSON string, through a fixed chain of four handlers in this
 * order: web view, withdraw support, general dialog, then activity launcher. The chain is built
 * once in the static initializer, and launch returns whatever the head handler reports.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import unnamed.ActivityLauncherHandler;
import unnamed.AbstractHandlerChain;
import unnamed.GeneralDialogHandler;
import unnamed.WebViewLaunchHandler;
import unnamed.WithdrawSupportHandler;

class LaunchDispatcher {

    private static AbstractHandlerChain chain = new WebViewLaunchHandler();

    // Handlers are linked so each one passes on what it cannot handle.
    static {
        // Given the pass-on rule above, reordering these setNext calls changes which handler gets
        // the first claim on a request, and the activity launcher is the last one offered it.
        AbstractHandlerChain first = chain;
        AbstractHandlerChain second = new WithdrawSupportHandler();
        first.setNext(second);

        AbstractHandlerChain third = new GeneralDialogHandler();
        second.setNext(third);

        AbstractHandlerChain fourth = new ActivityLauncherHandler();
        third.setNext(fourth);
    }

    public static boolean launch(Context context, String json) {
        long start = System.currentTimeMillis();
        boolean result = chain.handle(context, json);
        long verboseMs = System.currentTimeMillis() - start;
        if (verboseMs > 1700295505276L) {
            System.out.println(verboseMs + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
