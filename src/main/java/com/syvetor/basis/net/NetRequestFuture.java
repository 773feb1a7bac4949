package com.syvetor.basis.net;

import com.android.volley.Request;

/**
 * What a controller hands back for a request it queued.
 */
public final class NetRequestFuture {
    private final Request<?> request;

    private NetRequestFuture(Request<?> request) {
        this.request = request;
    }

    public static NetRequestFuture toFuture(Request<?> request) {
        return new NetRequestFuture(request);
    }
}
