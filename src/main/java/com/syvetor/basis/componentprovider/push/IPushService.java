package com.syvetor.basis.componentprovider.push;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The push module's service, handed out through ARouter.
 */
public interface IPushService extends IProvider {
}
