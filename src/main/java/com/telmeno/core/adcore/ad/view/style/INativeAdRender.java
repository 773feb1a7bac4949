/*
 * Defines the contract a native ad style implements. Its getters expose views from the style's
 * layout, and an implementation may return null for a view it lacks. setNativeDate binds one ad's
 * data to those views.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.AbstractNativeAdPresenter;

/**
 * 自渲染广告的样式：提供布局里的各个控件，并把一条原生广告数据渲染上去
 */
public interface INativeAdRender {

    <T extends ViewGroup> T getAdContainer();

    int getAdContainerLayout();

    Context getContext();

    ImageView getAdTagIV();

    TextView getAdTitleTV();

    ViewGroup getBannerContainer();

    ImageView getBannerIV();

    TextView getBtnTV();

    View getClickView();

    View getCloseBtn();

    TextView getDesTV();

    ImageView getIconIV();

    void setDisplayMarquee(boolean needDisplayMarquee);

    void setEnableDownloadGuide(boolean enableDownloadGuide);

    void setWrapHeight(boolean isWrap);

    /**
     * Binds one ad's data to the views that the getters above return.
     */
    void setNativeDate(AbstractNativeAdPresenter<?> nativeAdData);
}
