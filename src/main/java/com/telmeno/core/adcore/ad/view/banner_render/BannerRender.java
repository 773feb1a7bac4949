/*
 * Defines the contract for drawing one native ad into a style's banner area.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import unnamed.AbstractNativeAdPresenter;

/**
 * 把原生广告的主图（或广告自带的视图）渲染到样式的 banner 区域
 */
public interface BannerRender {

    void render(AbstractNativeAdPresenter<?> nativeAd);
}
