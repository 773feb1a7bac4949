package com.syvetor.basis.componentprovider.store;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.basis.componentprovider.syh.bean.LoadRequestBean;

/**
 * The ad module's factory: ads, loaders and reward requests from a {@link LoadRequestBean}; handed out through ARouter.
 */
public interface IAdProvider extends IProvider {
    AdComponent createAd(LoadRequestBean request);

    AdLoader createLoader(LoadRequestBean request);

    RequestHandle createRequest(LoadRequestBean request);

    boolean isAdEnabled();

    /** Starts the content SDK's ad side; {@code onReady} runs when the content SDK may start. */
    void initContentSdk(Context context, Runnable onReady);
}
