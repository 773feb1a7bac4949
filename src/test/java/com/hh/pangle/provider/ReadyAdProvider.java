package com.hh.pangle.provider;

import android.content.Context;

import com.syvetor.basis.componentprovider.store.AdComponent;
import com.syvetor.basis.componentprovider.store.AdLoader;
import com.syvetor.basis.componentprovider.store.IAdProvider;
import com.syvetor.basis.componentprovider.store.RequestHandle;
import com.syvetor.basis.componentprovider.syh.bean.LoadRequestBean;

/** Test double for the ad module (not in the build): ads are on and the content SDK may start at once. */
public class ReadyAdProvider implements IAdProvider {
    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isAdEnabled() {
        return true;
    }

    @Override
    public void initContentSdk(Context context, Runnable onReady) {
        onReady.run();
    }

    @Override
    public AdComponent createAd(LoadRequestBean request) {
        throw new UnsupportedOperationException();
    }

    @Override
    public AdLoader createLoader(LoadRequestBean request) {
        throw new UnsupportedOperationException();
    }

    @Override
    public RequestHandle createRequest(LoadRequestBean request) {
        throw new UnsupportedOperationException();
    }
}
