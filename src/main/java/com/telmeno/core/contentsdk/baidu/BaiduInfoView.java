package com.telmeno.core.contentsdk.baidu;

import com.baidu.mobads.sdk.api.CpuAdView;

/** The Baidu info page: its Baidu content view, and a fresh request of its content. */
interface BaiduInfoView {
    CpuAdView getContentView();

    void requestData();
}
