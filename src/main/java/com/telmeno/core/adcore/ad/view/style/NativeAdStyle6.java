/*
 * Binds a native feed ad into the ssdk_native_ad_style_6 layout by resolving each view
 * BaseFeedRender asks for by id inside the inherited mAdContainer. The layout provides an ad tag,
 * title, description, icon, button and close button, plus a banner container handed to an
 * AdvancedBannerRender in initBannerRender. No single banner image view is supplied. The click
 * target is obtained through getBtnTV, so clicks and button text always share one view.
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
 * Each getter depends on mAdContainer already containing the inflated style-6 layout; calling one
 * earlier would fail in findViewById.
 */
public class NativeAdStyle6 extends BaseFeedRender {

    public NativeAdStyle6(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        // The other getters expect ad_tag, ad_title, fl_ad_img, btn, close_btn, des_tv and
        // icon_img in this layout.
        int layout = R.layout.ssdk_native_ad_style_6;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        // The cast to ImageView means ad_tag must be an image view in the layout.
        ImageView view = (ImageView)mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike style 5, the title comes from a dedicated ad_title view.
        TextView view = (TextView) mAdContainer.findViewById(R.id.ad_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The same container is passed to AdvancedBannerRender by initBannerRender, so resizing or
        // replacing it affects banner rendering.
        ViewGroup group = (ViewGroup) mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Banner images are drawn by the banner render inside fl_ad_img, so no separate banner
        // ImageView is offered.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // The btn view is shared: it is both the action text and, through getClickView, the click
        // target.
        TextView view = (TextView)mAdContainer.findViewById(R.id.btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegating to getBtnTV keeps the click view equal to the button even if its id changes,
        // but the NonNull contract then requires btn to exist.
        TextView btnTV = getBtnTV();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        // The close view is found without a cast, so any widget with id close_btn is accepted.
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // The description text comes from des_tv.
        TextView view = (TextView)mAdContainer.findViewById(R.id.des_tv);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        // The icon image is read from icon_img.
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.icon_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        // The banner render wraps the container from getBannerContainer, so mAdContainer must be
        // set before the base class triggers this step.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
