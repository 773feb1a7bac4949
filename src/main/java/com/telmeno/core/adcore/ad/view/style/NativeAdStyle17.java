/*
 * Provides feed ad layout style 17 to BaseFeedRender. Each role the base asks about (tag, title,
 * description, banner container, shake container) maps to an id inside the inflated mAdContainer.
 * Roles this layout lacks (banner image, button, close control, icon) return null. Every lookup
 * reads the inherited mAdContainer, so none can run before that container is filled.
 * initBannerRender builds an AdvancedBannerRender over advanced_view_container and, unlike styles
 * 16 and 19, passes no corner size.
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

public class NativeAdStyle17 extends BaseFeedRender {
    public NativeAdStyle17(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * This layout must contain ad_tag, sceneadsdk_default_ad_title, ad_subtitle,
     * advanced_view_container and fl_shake_group; any id it lacks makes its getter return null.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.ssdk_native_ad_style_17;
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1700295505239l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * 广告标签
     */
    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView ad_tagimageview = mAdContainer.findViewById(R.id.ad_tag);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1700295505239l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad_tagimageview;
    }

    /**
     * 广告title
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        // The title here is a view of its own, separate from the ad_subtitle description view.
        TextView sceneadsdk_default_ad_titletextview = mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1700295505239l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneadsdk_default_ad_titletextview;
    }

    /**
     * 广告banner图
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1700295505239l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null means this style has no standalone banner image; the banner is drawn into the
        // container from getBannerContainer instead.
        return null;
    }

    /**
     * 广告banner容器
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // This group is the host that initBannerRender passes to the banner renderer.
        ViewGroup advanced_view_containerviewgroup = mAdContainer.findViewById(R.id.advanced_view_container);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1700295505239l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advanced_view_containerviewgroup;
    }

    /**
     * banner渲染器
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // Uses the one-argument constructor, so no corner size is given. The call to
        // getBannerContainer here needs mAdContainer to be inflated already, or findViewById fails
        // on a null container.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1700295505239l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告描述文字
     */
    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        // The description lives in ad_subtitle, a different view from the title.
        TextView ad_subtitletextview = mAdContainer.findViewById(R.id.ad_subtitle);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1700295505239l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad_subtitletextview;
    }

    /**
     * No button text view exists in this layout, so null is returned.
     */
    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1700295505239l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 响应区域
     */
    @Override
    public @NonNull
    View getClickView() {
        long startTime = System.currentTimeMillis();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1700295505239l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The whole container is the click area; the NonNull promise depends on mAdContainer being
        // set.
        return mAdContainer;
    }

    /**
     * 关闭按钮
     */
    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1700295505239l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style offers no close control, so the getter gives null.
        return null;
    }

    /**
     * ICON
     */
    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1700295505239l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No icon view exists in this style.
        return null;
    }

    /**
     * 摇一摇相关view容器
     * @return 摇一摇相关view容器
     */
    @Nullable
    @Override
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        // The method is marked Nullable because findViewById returns null when fl_shake_group is
        // absent from the inflated layout.
        ViewGroup fl_shake_groupviewgroup = mAdContainer.findViewById(R.id.fl_shake_group);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1700295505239l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fl_shake_groupviewgroup;
    }
}
