package com.telmeno.core.contentsdk.base.network;

/** Turns a content-server response into the value the request hands its listener. */
public interface ResponseCallback<T, R> {
    T onResponse(R response);
}
