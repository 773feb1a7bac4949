/*
 * Loads the ad's main image URL into one ImageView supplied by the style. Nothing happens when the
 * view or ad is null, the URL is empty, or the image loader is not initialized.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.AbstractNativeAdPresenter;

/**
 * 把广告主图加载进样式里现成的 ImageView
 */
public class BannerImageRender extends BaseBannerRender {

    private final ImageView imageView;

    public BannerImageRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(AbstractNativeAdPresenter<?> nativeAd) {
        if (imageView == null || nativeAd == null) {
            return;
        }
        String url = getBannerUrl(nativeAd);
        if (!TextUtils.isEmpty(url) && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(url, imageView);
        }
    }
}
