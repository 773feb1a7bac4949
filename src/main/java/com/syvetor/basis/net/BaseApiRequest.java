package com.syvetor.basis.net;

import android.content.Context;

/**
 * Base of the app-server requests that name their service by {@link #getFunName()}.
 */
public abstract class BaseApiRequest extends BaseNetController {
    /** The context the common request parameters are read from. */
    protected final Context baseParams;

    protected BaseApiRequest(Context context) {
        super(context);
        this.baseParams = context;
    }

    protected abstract String getFunName();

    @Override
    protected String getEndpoint() {
        return getFunName();
    }

    protected String getServiceName() {
        return getEndpoint();
    }
}
