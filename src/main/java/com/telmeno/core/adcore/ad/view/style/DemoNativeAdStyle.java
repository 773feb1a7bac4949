/*
 * Supplies one fixed feed-ad layout and hands the ad-rendering code the child views it should
 * fill, each found by id inside the inherited mAdContainer. The icon, banner image and description
 * getters return null, so this style has no such views and callers must accept null from them.
 * Image content goes through an AdvancedBannerRender placed in the advanced_view_container group,
 * which initBannerRender installs. The views are looked up anew on every call rather than cached,
 * so the lookups only find them once mAdContainer holds the inflated layout; before that,
 * findViewById yields null.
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

public class DemoNativeAdStyle extends BaseFeedRender {

    public DemoNativeAdStyle(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * Builds the renderer around whatever getBannerContainer finds at this moment, so a layout
     * without advanced_view_container leaves the renderer holding null.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();

        setBannerRender(new AdvancedBannerRender(getBannerContainer()));

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505231L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every id looked up below must exist in this layout, or the matching getter returns null.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();

        int temp = R.layout.ssdk_native_ad_style_2;

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505231L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    /**
     * Null tells callers this style shows no icon, so icon binding has to be skipped rather than
     * dereferenced.
     */
    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505231L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Also used by initBannerRender, so changing this id moves where banner images are drawn.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();

        ViewGroup temp = mAdContainer.findViewById(R.id.advanced_view_container);

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505231L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    /**
     * No standalone banner ImageView exists because images are drawn inside the banner container
     * by the renderer.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505231L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();

        TextView temp = mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505231L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    //广告标识
    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();

        ImageView temp = mAdContainer.findViewById(R.id.ad_tag);

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505231L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    /**
     * Null means the ad description text has no place in this layout.
     */
    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505231L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();

        TextView temp = mAdContainer.findViewById(R.id.default_btn);

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505231L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();

        View temp = mAdContainer.findViewById(R.id.close_btn);

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505231L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    /**
     * Delegates to getBtnTV, so only the button reacts as the click target, and a subclass
     * overriding getBtnTV changes it too. The NonNull promise holds only while the layout contains
     * default_btn.
     */
    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();

        View temp = getBtnTV();

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505231L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

}
