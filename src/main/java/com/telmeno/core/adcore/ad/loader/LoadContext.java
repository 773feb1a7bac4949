/*
 * Heads a load chain: a serial holder with index 0 and no loaders of its own that records the
 * scene and position ids, links the wrapped holder as its next group and forwards proceed to it,
 * doing nothing when that holder is null.
 */
package com.telmeno.core.adcore.ad.loader;

/**
 * 一次加载的链头：序号 0，包着第一组加载器
 */
public class LoadContext extends LoaderChainHolder {

    private final LoaderChainHolder wrappedHolder;

    public LoadContext(String adSceneId, String positionId, LoaderChainHolder wrappedHolder) {
        super(0, false);
        this.adSceneId = adSceneId;
        this.positionId = positionId;
        this.wrappedHolder = wrappedHolder;
        setNext(wrappedHolder);
    }

    public LoaderChainHolder getWrappedHolder() {
        return wrappedHolder;
    }

    @Override
    public boolean isWrapper() {
        return true;
    }

    @Override
    public void proceed() {
        if (wrappedHolder != null) {
            wrappedHolder.proceed();
        }
    }
}
