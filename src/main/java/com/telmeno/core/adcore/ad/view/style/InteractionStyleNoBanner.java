/*
 * Draws an interaction ad style that has no large banner image and uses the style 6 layout. The ad
 * tag and banner image getters return null, and initBannerRender is overridden with an empty body,
 * so no banner renderer is set up. The other getters look up views in mAdContainer by id on each
 * call, and the click region is the whole bottom container rather than only the button.
 * setNativeDate lets the base fill the standard title, description and icon, then fills a second
 * set of views: a small icon image, a second title and a second description.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;

import unnamed.AbstractNativeAdPresenter;
import unnamed.ImageLoaderSetup;

/**
 * 没有大banner的样式
 */
public class InteractionStyleNoBanner extends BaseInteractionRender {

    /**
     * Adds no setup of its own, and every view is found on demand by the getters below.
     */
    public InteractionStyleNoBanner(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layout = R.layout.ssdk_interction_style_6;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup group = mAdContainer.findViewById(R.id.fl_empty_ad_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.tv_view);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.bottom_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.iv_close);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.sceneAdSdk_count_down_close);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.sub_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Replaces the base banner setup with a body that does nothing, consistent with getBannerIV
     * returning null.
     */
    @Override
    protected void initBannerRender() {
        // 没有大图，不设置 banner 渲染
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(AbstractNativeAdPresenter<?> nativeAdData) {
        long startTime = System.currentTimeMillis();
        // The base runs before the null check below, so it receives the data even when that data
        // is null.
        super.setNativeDate(nativeAdData);
        // The second set of views is filled only when ad data is present.
        if (nativeAdData !=null) {
            // The small icon shows the ad's image URL rather than its icon. ImageLoader fetches
            // the image asynchronously with the options shared through ImageLoaderSetup.
            ImageView roundImageView = mAdContainer.findViewById(R.id.iv_app_icon_small);
            ImageLoader.getInstance().displayImage(nativeAdData.getImageUrl(),roundImageView,ImageLoaderSetup.getImageLoaderOptions());
            // title_2 and sub_title_2 must exist in the layout, because setText is called on them
            // without a null check. They repeat the ad's title and description next to the small
            // icon.
            TextView title2 = mAdContainer.findViewById(R.id.title_2);
            title2.setText(nativeAdData.getTitle());
            TextView sub2 = mAdContainer.findViewById(R.id.sub_title_2);
            sub2.setText(nativeAdData.getDescription());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505237L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
