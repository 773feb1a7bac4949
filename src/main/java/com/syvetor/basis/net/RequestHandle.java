package com.syvetor.basis.net;

import com.android.volley.Request;

/**
 * What a controller hands back for a request it sent.
 */
public final class RequestHandle {
    private final Request<?> request;

    private RequestHandle(Request<?> request) {
        this.request = request;
    }

    public static RequestHandle of(Request<?> request) {
        return new RequestHandle(request);
    }

    public static RequestHandle wrap(Request<?> request) {
        return of(request);
    }
}
