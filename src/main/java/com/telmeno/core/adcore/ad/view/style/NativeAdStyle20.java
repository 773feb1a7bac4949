/*
 * Binds the ssdk_native_ad_style_20 layout for a card that exposes only an icon, a banner area and
 * a close button. The title, ad tag, description, button and banner image slots return null. The
 * icon and close button are found by id in mAdContainer, and the banner container is the view with
 * id news_single_img. The whole container is the click target, and initBannerRender wraps the
 * banner container in an AdvancedBannerRender with a corner radius read from resources.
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

public class NativeAdStyle20 extends BaseFeedRender {
    public NativeAdStyle20(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        // Each id searched for below is expected in this layout; getters whose id is missing from
        // mAdContainer return null.
        int layoutId = R.layout.ssdk_native_ad_style_20;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505240L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505240L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No banner image view in this style; banner content goes through the render built in
        // initBannerRender.
        return null;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        // Icon found by iv_ad_icon, the same id NativeAdStyle22 uses; the cast fails with
        // ClassCastException if the view there is not an ImageView.
        ImageView iconIV = (ImageView) mAdContainer.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505240L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconIV;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505240L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This card has no title text view, so the title slot is always empty here.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505240L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505240L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505240L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With no button text view, getClickView cannot point at a button and returns the whole
        // container instead.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The banner container is the view with id news_single_img, cast to ViewGroup;
        // findViewById gives null if it is absent.
        ViewGroup viewGroup = (ViewGroup) mAdContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505240L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        // Close button shares R.id.close_btn with NativeAdStyle2 and NativeAdStyle22.
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505240L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    @NonNull
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returning mAdContainer itself makes the whole card the click target rather than any
        // single child view.
        ViewGroup viewGroup = mAdContainer;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505240L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        // getDimensionPixelSize turns the ad_style_15_corner dimension into whole pixels for the
        // current display, for example 8dp at density 2.0 gives 16, and that value goes to
        // AdvancedBannerRender along with the banner container.
        this.setBannerRender(new AdvancedBannerRender(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505240L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
