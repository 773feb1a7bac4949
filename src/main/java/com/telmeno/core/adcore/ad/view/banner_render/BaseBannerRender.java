/*
 * Shared base for banner renders that picks the ad's main image URL, falling back to the first
 * list entry; the result can be null or empty when neither source has one.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.text.TextUtils;

import java.util.List;

import unnamed.AbstractNativeAdPresenter;

/**
 * banner 渲染的基类：取广告主图地址
 */
public abstract class BaseBannerRender implements BannerRender {

    /** 广告主图：单图地址，没有时取多图的第一张 */
    protected String getBannerUrl(AbstractNativeAdPresenter<?> nativeAd) {
        String url = nativeAd.getImageUrl();
        if (TextUtils.isEmpty(url)) {
            List<String> urls = nativeAd.getImageUrls();
            if (urls != null && !urls.isEmpty()) {
                url = urls.get(0);
            }
        }
        return url;
    }
}
