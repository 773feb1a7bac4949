/*
 * Supplies a feed-ad renderer with the views of one native ad layout, each looked up by id inside
 * mAdContainer, the container held by BaseFeedRender. Each override answers one slot the base
 * class asks for: title, description, icon, tag image, discount tag, button, close button, shake
 * area and banner area. getAdContainerLayout names the layout these ids belong to, getClickView
 * reuses the button as the click target, and initBannerRender builds an AdvancedBannerRender over
 * the banner area. This layout fills no banner image slot, so that getter returns null, and any id
 * missing from the container also yields null, because findViewById returns null when nothing
 * matches.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle1 extends BaseFeedRender {
    /**
     * Only forwards to BaseFeedRender; this style keeps no fields of its own, so every getter
     * reads the view from mAdContainer again on each call.
     */
    public NativeAdStyle1(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * The banner area is the advanced_view_container view; the cast throws ClassCastException if
     * the layout gives that id to a view that is not a ViewGroup.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup bannerContainer = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View closeBtn = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtn;
    }

    /**
     * Protected, so only the base class and subclasses ask for the discount tag, which here is the
     * discount_tag view.
     */
    @Override
    protected TextView getAdDiscountTV() {
        long startTime = System.currentTimeMillis();
        TextView discountTV = (TextView) mAdContainer.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return discountTV;
    }

    /**
     * Calls getBannerContainer at this moment, so mAdContainer must already hold the layout's
     * views; if that lookup finds nothing, AdvancedBannerRender is built over null.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The title slot is filled by sceneadsdk_default_ad_title, while description text goes to
     * ad_subtitle in getDesTV.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView titleTV = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleTV;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView tagIV = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tagIV;
    }

    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup shakeContainer = (ViewGroup) mAdContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shakeContainer;
    }

    /**
     * Always returns null, since this layout exposes no separate banner image view.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Button text comes from default_btn, and getClickView hands back this same view.
     */
    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView btnTV = (TextView) mAdContainer.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView desTV = (TextView) mAdContainer.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desTV;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView iconIV = (ImageView) mAdContainer.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconIV;
    }

    @Override
    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View clickView = getBtnTV();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    /**
     * Every id used by the getters above must exist in this layout; switching to another layout
     * means checking each of them.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.ssdk_native_ad_style_1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }
}
