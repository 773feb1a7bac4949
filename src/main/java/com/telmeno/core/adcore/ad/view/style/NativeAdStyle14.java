/*
 * Describes a native ad layout with a title, a banner area and a close control for a feed
 * renderer. Every view is found in mAdContainer by id afresh on each call. It is the only one of
 * these styles that returns a real close button. The click target is the news_info view, not a
 * button or the banner. Description, action button, ad tag and standalone banner image are
 * returned as null.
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

public class NativeAdStyle14 extends BaseFeedRender {
    public NativeAdStyle14(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * Wraps the banner container in an AdvancedBannerRender with the one-argument constructor.
     * This needs the layout already inside mAdContainer, or getBannerContainer returns null.
     */
    @Override
    protected void initBannerRender() {
        long methodEnterTime = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long methodDuration = System.currentTimeMillis() - methodEnterTime;
        if (methodDuration > 1700295505239L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Resource id of this style's layout. It must contain news_info, close_btn, news_title and
     * news_single_img for the getters below to find their views.
     */
    @Override
    public int getAdContainerLayout() {
        long methodEnterTime = System.currentTimeMillis();
        int layoutId = R.layout.ssdk_native_ad_style_14;
        long methodDuration = System.currentTimeMillis() - methodEnterTime;
        if (methodDuration > 1700295505239L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * Taps are taken on the news_info view, typed as a plain View. Neither the title nor the
     * banner container is the click target here.
     */
    @Override
    @NonNull
    public View getClickView() {
        long methodEnterTime = System.currentTimeMillis();
        View clickView = mAdContainer.findViewById(R.id.news_info);
        long methodDuration = System.currentTimeMillis() - methodEnterTime;
        if (methodDuration > 1700295505239L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    /**
     * Unlike the other styles, a close control exists here: close_btn is looked up in mAdContainer
     * and returned as a plain View, and it is null if the id is absent from the inflated layout.
     */
    @Override
    public View getCloseBtn() {
        long methodEnterTime = System.currentTimeMillis();
        View closeBtn = mAdContainer.findViewById(R.id.close_btn);
        long methodDuration = System.currentTimeMillis() - methodEnterTime;
        if (methodDuration > 1700295505239L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtn;
    }


    /**
     * Title text goes into news_title.
     */
    @Override
    public TextView getAdTitleTV() {
        long methodEnterTime = System.currentTimeMillis();
        TextView titleView = mAdContainer.findViewById(R.id.news_title);
        long methodDuration = System.currentTimeMillis() - methodEnterTime;
        if (methodDuration > 1700295505239L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleView;
    }

    /**
     * No description view exists in this layout, so null is returned.
     */
    @Override
    public TextView getDesTV() {
        long methodEnterTime = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodEnterTime;
        if (methodDuration > 1700295505239L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Banner area is news_single_img, typed as a ViewGroup and passed to AdvancedBannerRender by
     * initBannerRender.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long methodEnterTime = System.currentTimeMillis();
        ViewGroup bannerContainer = mAdContainer.findViewById(R.id.news_single_img);
        long methodDuration = System.currentTimeMillis() - methodEnterTime;
        if (methodDuration > 1700295505239L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    /**
     * No ad tag image exists in this style, so null is returned.
     */
    @Override
    public ImageView getAdTagIV() {
        long methodEnterTime = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodEnterTime;
        if (methodDuration > 1700295505239L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * No standalone banner ImageView; banner content goes through the AdvancedBannerRender around
     * the container.
     */
    @Override
    public ImageView getBannerIV() {
        long methodEnterTime = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodEnterTime;
        if (methodDuration > 1700295505239L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * No action button text view exists here; clicks are taken on news_info through getClickView
     * instead.
     */
    @Override
    public TextView getBtnTV() {
        long methodEnterTime = System.currentTimeMillis();
        long methodDuration = System.currentTimeMillis() - methodEnterTime;
        if (methodDuration > 1700295505239L) {
            System.out.println(methodDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
