/*
 * Maps a native ad layout's views for BaseFeedRender and adds a marquee whose look depends on a
 * type number passed at construction. The constructor finds the marquee in mAdContainer, sets its
 * type and colours, then hides it; setDisplayMarquee later makes it visible, so the marquee shows
 * only after that call. The other overrides look up views by id: tv_ad_btn serves as both button
 * text and click target, tv_ad_title fills the description slot, and the title, icon and banner
 * image slots return null. initBannerRender wraps the fl_ad_img container in an
 * AdvancedBannerRender.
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
import com.telmeno.core.adcore.ad.view.AdMarqueeView;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.ViewUtils;

public class NativeAdStyle10 extends BaseFeedRender {
    /**
     * Held as a plain View and cast to AdMarqueeView wherever its setters are needed; it is null
     * when the layout lacks adMarqueeView, and then all marquee setup in the constructor is
     * skipped.
     */
    private final View mAdMarqueeView;

    public NativeAdStyle10(Context context, ViewGroup adContainer, int type) {
        super(context, adContainer);
        // Runs after super(), so it searches whatever mAdContainer the base constructor left; a
        // view with this id that is not an AdMarqueeView makes the casts below throw
        // ClassCastException.
        mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);
        if (mAdMarqueeView != null){
            ((AdMarqueeView) mAdMarqueeView).setType(type);
            // Type 2 gets one solid colour passed twice, type 3 gets two three-colour gradient
            // arrays, and any other type receives only setType with no colour call.
            if (type == 2) {
                ((AdMarqueeView) mAdMarqueeView).setSolidColors(new int[] {-25423, -25423} );
            } else if (type == 3) {
                ((AdMarqueeView) mAdMarqueeView).setGradientColors(new int[] {-12919553, -569857, -11927743},new int[] {-42663, -786638, -11796484} );

            }
            // the marquee stays hidden until setDisplayMarquee is called
            ViewUtils.hide(mAdMarqueeView);
        }
    }

    /**
     * The banner area is fl_ad_img, the same container initBannerRender wraps.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup bannerContainer = (ViewGroup) mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505238L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View closeBtn = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505238L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtn;
    }

    /**
     * Builds the banner render from getBannerContainer at call time, so a missing fl_ad_img hands
     * null to AdvancedBannerRender.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505238L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This layout has no title view, so the title slot is always null; the ad's text line is
     * served by getDesTV.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505238L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The tag image here is iv_tag.
     */
    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView tagIV = (ImageView) mAdContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505238L) {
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
        if (elapsed > 1700295505238L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shakeContainer;
    }

    /**
     * Always null: no banner image view is exposed by this layout.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505238L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * tv_ad_btn is also returned by getClickView, so button text and click target are one view.
     */
    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView btnTV = (TextView) mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505238L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    /**
     * tv_ad_title fills the description slot, since getAdTitleTV returns null.
     */
    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView desTV = (TextView) mAdContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505238L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desTV;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505238L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View clickView = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505238L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    /**
     * All ids looked up above must exist in this layout resource.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int layoutId = R.layout.ssdk_native_ad_style_10;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505238L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * Lets the base class handle the flag first, then shows the marquee the constructor hid.
     */
    @Override
    public void setDisplayMarquee(boolean display) {
        long startTime = System.currentTimeMillis();
        super.setDisplayMarquee(display);
        ViewUtils.show(mAdMarqueeView);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505238L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
