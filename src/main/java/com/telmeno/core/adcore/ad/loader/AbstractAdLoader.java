/*
 * Waterfall group that fixes LoaderChainHolder's second constructor flag to false.
 */
package com.telmeno.core.adcore.ad.loader;

/**
 * 普通瀑布流组：组内加载器按优先级依次请求，第一个成功的胜出
 */
public class AbstractAdLoader extends LoaderChainHolder {

    public AbstractAdLoader(int index) {
        super(index, false);
    }
}
