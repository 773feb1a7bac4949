package com.syvetor.basis.net;

import android.content.Context;

/**
 * Base of the app-server clients that name their service by {@link #getPath()}.
 */
public abstract class BaseRequestClient extends BaseNetController {
    /** The context the common request parameters are read from. */
    protected final Context requestInfo;

    protected BaseRequestClient(Context context) {
        super(context);
        this.requestInfo = context;
    }

    protected abstract String getPath();

    @Override
    protected String getEndpoint() {
        return getPath();
    }

    protected String getSecret() {
        return getEndpoint();
    }
}
