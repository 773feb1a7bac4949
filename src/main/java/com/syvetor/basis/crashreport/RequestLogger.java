/*
 * Keeps one shared instance whose three methods each write one line to the Android log under one
 * tag: answers at debug level, server and network errors at warning level.
 */
package com.syvetor.basis.crashreport;

import android.util.Log;

import org.json.JSONObject;

/**
 * Writes the outcome of each server request (answer, server error, network error) to the log.
 */
public final class RequestLogger {
    private static final String TAG = "RequestLogger";
    private static final RequestLogger INSTANCE = new RequestLogger();

    private RequestLogger() {
    }

    public static RequestLogger getInstance() {
        return INSTANCE;
    }

    /**
     * The parts are joined by string concatenation, so a null body or result prints as "null" and
     * does not throw.
     */
    public void logResponse(String url, String requestBody, JSONObject result) {
        Log.d(TAG, "response " + url + " body=" + requestBody + " result=" + result);
    }

    public void logServerError(String url, String requestBody, JSONObject error) {
        Log.w(TAG, "server error " + url + " body=" + requestBody + " error=" + error);
    }

    public void logNetworkError(String url, String message) {
        Log.w(TAG, "network error " + url + ": " + message);
    }
}
