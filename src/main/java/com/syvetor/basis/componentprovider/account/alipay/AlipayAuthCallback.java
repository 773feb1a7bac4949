package com.syvetor.basis.componentprovider.account.alipay;

/**
 * Answer of an Alipay authorisation.
 */
public interface AlipayAuthCallback {
    void onSuccess(AlipayAuthBean alipayAuthBean);

    void onCancel();

    void onError(String error);
}
