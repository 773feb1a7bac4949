/*
 * Renders a native ad from layout ssdk_native_ad_style_3, giving BaseFeedRender a tag, a title, a
 * description, a banner container and a close button, each found by id in mAdContainer on every
 * call. initBannerRender places an AdvancedBannerRender on news_single_img, the same container id
 * that style 27 uses. The button and banner image getters return null. The title view also serves
 * as the click target, so getClickView depends on getAdTitleTV finding news_info.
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

public class NativeAdStyle3 extends BaseFeedRender {
    public NativeAdStyle3(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * getBannerContainer is called here, so the render is built on whatever news_single_img
     * resolves to at that moment, null included.
     */
    @Override
    protected void initBannerRender() {
        long start = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public int getAdContainerLayout() {
        long start = System.currentTimeMillis();
        int layout = R.layout.ssdk_native_ad_style_3;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ImageView getAdTagIV() {
        long start = System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The title comes from news_info, while news_title is used by getDesTV below.
     */
    @Override
    public TextView getAdTitleTV() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * No button view is supplied; the title view takes the click role instead.
     */
    @Override
    public TextView getBtnTV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDesTV() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup group = (ViewGroup) mAdContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * The banner image is left null; banner content goes through the render placed on
     * news_single_img.
     */
    @Override
    public ImageView getBannerIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Delegates to getAdTitleTV, which does a fresh findViewById, so the click view and title view
     * are the same object; if news_info is missing, both are null.
     */
    @NonNull
    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        TextView adTitleTV = getAdTitleTV();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTitleTV;
    }

    /**
     * close_btn is looked up on each call and is null if the layout lacks it.
     */
    @Override
    public View getCloseBtn() {
        long start = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
