package com.syvetor.basis.net;

import android.content.Context;

/**
 * Base of the app's net models: a {@link BaseNetController} whose service is named by {@link #getBaseUrl()}.
 */
public abstract class BaseNetModel extends BaseNetController {
    /** The context the common request parameters are read from. */
    protected final Context defaultParamsKey;

    public BaseNetModel(Context context) {
        super(context);
        this.defaultParamsKey = context;
    }

    @Override
    protected abstract String getBaseUrl();
}
