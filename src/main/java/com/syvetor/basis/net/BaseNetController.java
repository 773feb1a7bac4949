package com.syvetor.basis.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Base of the app-server controllers: the context the common parameters are read from, the app's one Volley
 * request queue, and the controller's service name (the path under the base URL).
 * <p>
 * Subclasses name their service by overriding one of {@link #getEndpoint()}, {@link #getUrlPath()} or
 * {@link #getBaseUrl()}; {@link #getHost()} and {@link #getBaseServiceName()} give it back.
 */
public abstract class BaseNetController {
    private static RequestQueue sharedQueue;

    protected final Context context;
    protected final RequestQueue requestQueue;

    protected BaseNetController(Context context) {
        this.context = context;
        this.requestQueue = getRequestQueue(context);
    }

    /** The app's one request queue, made on first use. */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedQueue;
    }

    protected String getBaseUrl() {
        return "";
    }

    protected String getUrlPath() {
        return getBaseUrl();
    }

    protected String getEndpoint() {
        return getUrlPath();
    }

    protected String getHost() {
        return getEndpoint();
    }

    protected String getBaseServiceName() {
        return getEndpoint();
    }
}
