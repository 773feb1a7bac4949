/*
 * Answers whether a new internal message exists, keeping the server's answer for the rest of the
 * current UTC day. hasNewMessage replies from that cache when it can; otherwise it fetches through
 * a new InternalMessageNetController, and handleResponse stores the answer, its time and the
 * loaded flag before reporting it. A network error is reported as false and leaves the cache as it
 * was. launchInternalMessage clears all three cache fields before opening the message screen, so
 * the next check goes back to the server.
 */
package com.telmeno.core.support.functions.InternalMessage;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.services.function.InternalMessage;
import com.telmeno.core.base.services.function.common.CallBackListener;
import com.telmeno.core.support.functions.InternalMessageLauncher;

import org.json.JSONObject;

/**
 * 站内信
 */
public class InternalMessagePresenter implements InternalMessage {

    /**
     * Null until the first successful response. It is read only together with loaded and
     * lastCheckTime, and all three are set together in handleResponse and cleared together in
     * launchInternalMessage.
     */
    private Boolean cachedResult = null;
    private boolean loaded = false;
    private long lastCheckTime = 0;

    @Override
    public void hasNewMessage(CallBackListener<Boolean> listener) {
        long startTime = System.currentTimeMillis();
        // A result fetched earlier the same day is answered from the cache
        if (loaded && cachedResult != null && lastCheckTime > 0 && isSameDay(lastCheckTime) && listener != null) {
            listener.onSuccess(cachedResult);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505472L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        InternalMessageNetController netController = new InternalMessageNetController(AdCore.getContext());
        // Errors are reported through onSuccess with FALSE, not as a failure, and nothing is
        // cached, so the next call tries the server again.
        netController.fetchMessages(response -> handleResponse(listener, response), error -> {
            long callbackStart = System.currentTimeMillis();
            if (listener != null) {
                listener.onSuccess(Boolean.FALSE);
            }
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1700295505472L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The flag is read only when its key is present, and optBoolean falls back to false for a
     * missing or non-boolean value. So a response without the key, or with a string value, caches
     * and reports false.
     */
    private void handleResponse(CallBackListener listener, JSONObject response) {
        long startTime = System.currentTimeMillis();
        boolean has = response.has(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean hasNew = has && response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        this.loaded = true;
        this.lastCheckTime = System.currentTimeMillis();
        this.cachedResult = hasNew;
        if (listener != null) {
            listener.onSuccess(hasNew);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isSameDay(long timestamp) {
        long startTime = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis();
        // Both times are rounded down to a multiple of 86,400,000 ms, which is midnight UTC, so
        // the device time zone is ignored. For example, now = 90,000,000 becomes 86,400,000 and a
        // check at 80,000,000 becomes 0; the days differ and the server is asked again.
        boolean sameDay = (currentTime - (currentTime % 86400000L)) == (timestamp - (timestamp % 86400000L));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sameDay;
    }

    @Override
    public void launchInternalMessage(Context context) {
        long startTime = System.currentTimeMillis();
        // Clearing the cache here means that after the user opens the messages, the next
        // hasNewMessage call gets a fresh answer instead of a cached true.
        this.loaded = false;
        this.lastCheckTime = 0;
        this.cachedResult = null;
        InternalMessageLauncher.launch(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
