package com.syvetor.basis.componentprovider.account.alipay;

/**
 * What an Alipay authorisation gives: the user's open id and user id with Alipay.
 */
public class AlipayAuthBean {
    public String aliOpenId;
    public String aliUserId;

    public AlipayAuthBean(String aliOpenId, String aliUserId) {
        this.aliOpenId = aliOpenId;
        this.aliUserId = aliUserId;
    }
}
