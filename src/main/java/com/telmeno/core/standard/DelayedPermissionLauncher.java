/*
 * Opens a permission statement screen half a second after a request, on the main thread, and lets
 * a newer request or a cancel replace or drop the pending one. scheduleLaunch cancels first,
 * stores the payload in pendingData, then posts a delayed message. When that message runs,
 * LaunchHandler reads pendingData and starts PermissionStatementActivity with it as an extra.
 * cancelPendingLaunch removes the queued message and posts a sticky dismiss event for a screen
 * that is already showing.
 */
package com.telmeno.core.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telmeno.core.adcore.core.AdCore;

import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;

public class DelayedPermissionLauncher {
    /**
     * The handler posts and removes only this message code, and handleMessage ignores any other.
     */
    private final int MSG_LAUNCH = 1;
    /**
     * The payload is read when the message fires, not when it is posted, so a later scheduleLaunch
     * replaces it before launch.
     */
    private String pendingData;
    private Handler handler;

    public DelayedPermissionLauncher() {
        // The handler is bound to the main looper, so handleMessage runs on the UI thread
        // whichever thread schedules the launch.
        handler = new LaunchHandler(Looper.getMainLooper());
    }

    /**
     * With nothing queued, removeMessages has no effect, but the dismiss event is still posted,
     * and because it is sticky EventBus keeps it for subscribers that register later.
     */
    public void cancelPendingLaunch() {
        long startTime = System.currentTimeMillis();
        handler.removeMessages(MSG_LAUNCH);
        // Tell an already shown statement screen to close
        EventBus.getDefault().postSticky(new PermissionStatementActivity.DismissEvent());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505366L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void scheduleLaunch(String pendingData) {
        long startTime = System.currentTimeMillis();
        // Cancelling first keeps at most one launch queued. It also posts the dismiss event, so a
        // screen opened by an earlier launch is told to close.
        cancelPendingLaunch();
        this.pendingData = pendingData;
        Message message = handler.obtainMessage(MSG_LAUNCH);
        // Each call restarts the 500 ms delay. For example, calls at 0 ms and 300 ms give a single
        // launch at about 800 ms, carrying the second payload.
        handler.sendMessageDelayed(message, 500);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505366L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private class LaunchHandler extends Handler {

        LaunchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            long startTime = System.currentTimeMillis();
            if (msg.what == MSG_LAUNCH) {
                // The context comes from AdCore, not from the caller.
                Context context = AdCore.getContext();
                Intent intent = new Intent();
                // Started from a non-activity context
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PermissionStatementActivity.class);

                long readStart = System.currentTimeMillis();
                String data = pendingData;
                long readElapsed = System.currentTimeMillis() - readStart;
                if (readElapsed > 1700295505366L) {
                    System.out.println(readElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // The extra key comes from StringDecoder, and the activity must read the extra
                // under the same key.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
                context.startActivity(intent);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505365L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
