/*
 * Provides feed ad layout style 19 to BaseFeedRender. Tag, title and banner container are looked
 * up by id in the inherited mAdContainer. Description, button, close control, icon and banner
 * image return null. initBannerRender wraps the fl_ad_img group in an AdvancedBannerRender with a
 * corner size read through getContext(). As in the other styles, every lookup needs mAdContainer
 * to hold the inflated layout first.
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

public class NativeAdStyle19 extends BaseFeedRender {
    public NativeAdStyle19(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * The lookups below expect iv_tag, tv_ad_title and fl_ad_img in this layout; any missing id
     * makes its getter return null.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.ssdk_native_ad_style_19;
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1700295505240l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * 广告标签
     */
    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        // Like style 18, this layout uses iv_tag for the tag.
        ImageView iv_tagimageview = mAdContainer.findViewById(R.id.iv_tag);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1700295505240l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iv_tagimageview;
    }

    /**
     * 广告title
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        // Here tv_ad_title is the title view, while style 18 uses the same id for the description;
        // the two styles must not be assumed to share roles.
        TextView tv_ad_titletextview = mAdContainer.findViewById(R.id.tv_ad_title);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1700295505240l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tv_ad_titletextview;
    }

    /**
     * 广告banner图
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1700295505240l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No standalone banner image exists; the banner is drawn into fl_ad_img.
        return null;
    }

    /**
     * 广告banner容器
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // This group is the host passed to the banner renderer in initBannerRender.
        ViewGroup fl_ad_imgviewgroup = mAdContainer.findViewById(R.id.fl_ad_img);
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1700295505240l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fl_ad_imgviewgroup;
    }

    /**
     * banner渲染器
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // The corner size is read from ad_style_15_corner through getContext() rather than through
        // mAdContainer's resources. getDimensionPixelSize rounds to whole pixels; for example, 6dp
        // at 1.5 density gives 9. getBannerContainer requires mAdContainer to be inflated already.
        setBannerRender(new AdvancedBannerRender(getBannerContainer(), getContext().getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1700295505240l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告描述文字
     */
    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1700295505240l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no description view, so only the title text appears.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1700295505240l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No button text view exists, so null is returned.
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
        if (estimatedTime > 1700295505240l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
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
        if (estimatedTime > 1700295505240l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No close control exists in this style.
        return null;
    }

    /**
     * ICON
     */
    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        long estimatedTime = System.currentTimeMillis() - startTime;
        if (estimatedTime > 1700295505240l) {        System.out.println(estimatedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No icon view exists in this style.
        return null;
    }
}
