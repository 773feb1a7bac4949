package com.telmeno.core.privacyAgreement.bean;

/** 隐私协议配置（assets 里的 JSON 数组中的一项）：分类及其协议正文 */
public class PrivacyConfigBean {

    public String categoryIn;
    public String categoryOut;
    public String content;
}
