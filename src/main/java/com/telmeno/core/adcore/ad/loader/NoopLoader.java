/*
 * Empty chain head: index 0, serial, with no loaders and no next group.
 */
package com.telmeno.core.adcore.ad.loader;

/**
 * 空链：广告位没有任何广告源配置时使用
 */
public class NoopLoader extends LoaderChainHolder {

    public NoopLoader() {
        super(0, false);
    }
}
