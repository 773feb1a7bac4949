/*
 * Describes style 25 of a native ad for BaseFeedRender: an image banner with a description, an ad
 * tag and a close control. Each getter finds its view by id in the inherited mAdContainer or
 * returns null for slots the layout lacks. initBannerRender wraps the banner container in an
 * AdvancedBannerRender sized with a corner dimension from resources. Both that call and the
 * getters read mAdContainer, so it must be set before any of them run.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * Content lookups all go through the inherited mAdContainer; no fields are declared here.
 */
public class NativeAdStyle25 extends BaseFeedRender {
    /**
     * Arguments pass straight to the base class.
     */
    public NativeAdStyle25(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * The ids searched below, such as ad_tag, news_single_img, news_title and iv_btn, must exist
     * in this layout.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int __ret = R.layout.ssdk_native_ad_style_25;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295505241L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    /**
     * Reads ad_style_15_corner through getDimensionPixelSize, which turns the dimension into whole
     * pixels for the current display density. That pixel value and the banner container go into
     * AdvancedBannerRender. If news_single_img is missing, the render receives a null container.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer(), mAdContainer.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295505241L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The ad tag image uses the ad_tag id; the result is null if it is absent.
     */
    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView __ret = mAdContainer.findViewById(R.id.ad_tag);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295505241L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    /**
     * There is no ad title view; the text that reaches the user goes through getDesTV.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView __ret = null;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295505241L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    /**
     * The generic findViewById casts here, so the news_single_img view must be a ViewGroup or a
     * ClassCastException follows.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup __ret = mAdContainer.findViewById(R.id.news_single_img);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295505241L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    /**
     * No standalone banner image view; the banner is drawn inside the container instead.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        ImageView __ret = null;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295505241L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    /**
     * The description is bound to the news_title view.
     */
    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView __ret = mAdContainer.findViewById(R.id.news_title);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295505241L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    /**
     * No call-to-action text in this layout.
     */
    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView __ret = null;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295505241L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    /**
     * The whole container takes clicks; it is NonNull only if mAdContainer is set.
     */
    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View __ret = mAdContainer;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295505241L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }

    /**
     * The close control is the view with id iv_btn, not close_btn.
     */
    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View __ret = mAdContainer.findViewById(R.id.iv_btn);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295505241L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret;
    }
}
