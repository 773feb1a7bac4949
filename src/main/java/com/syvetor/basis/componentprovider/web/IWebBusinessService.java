package com.syvetor.basis.componentprovider.web;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A business module's web service, handed out through ARouter: makes the module's JS interface for each web view.
 */
public interface IWebBusinessService extends IProvider {
    WebBusinessInterface createWebInterface();
}
