/*
 * Binds a native feed ad layout with an image frame, description, button, discount label, shake
 * area and marquee view to the slots BaseFeedRender requests. Most getters look up their view by
 * id in the inherited mAdContainer on every call, while the icon, title and banner image slots
 * always return null. The marquee view is the one reference resolved once in the constructor and
 * kept in a field; it is hidden at construction and then shown or hidden by setDisplayMarquee.
 * initBannerRender wraps the container from getBannerContainer in AdvancedBannerRender.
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

import unnamed.ViewUtils;

public class NativeAdStyle8 extends BaseFeedRender {

    /**
     * Resolved once after super returns, so it reflects the container's children at construction
     * time, and may be null if the layout has no adMarqueeView.
     */
    private final View mAdMarqueeView;


    public NativeAdStyle8(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // Unlike the getters, this lookup runs only here; setDisplayMarquee reuses the stored
        // reference instead of searching again.
        mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);
        // Hidden by default so the marquee appears only after setDisplayMarquee(true); the null
        // check skips hiding when the view is absent.
        if(mAdMarqueeView!=null){
          ViewUtils.hide(mAdMarqueeView);
        }
    }

    /**
     * Ad badge image with id iv_tag, or null when absent.
     */
    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        
        ImageView  result = mAdContainer.findViewById(R.id.iv_tag);
        long  elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Always null, so no icon is bound in this style.
     */
    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        
        long  elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Always null, so no title is bound; the text in tv_ad_title is handed out through the
     * description slot in getDesTV instead.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        
        long  elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Image frame with id fl_ad_img, the container that initBannerRender wraps.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        
        ViewGroup  result = mAdContainer.findViewById(R.id.fl_ad_img);
        long  elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Always null; images go through the banner container and its renderer.
     */
    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        
        long  elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Description slot bound to the view with id tv_ad_title.
     */
    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        
        TextView  result = mAdContainer.findViewById(R.id.tv_ad_title);
        long  elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Button text from tv_ad_btn, the same view getClickView returns.
     */
    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        
        TextView  result = mAdContainer.findViewById(R.id.tv_ad_btn);
        long  elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Click target is the button alone, found by the same id as getBtnTV rather than being the
     * whole container.
     */
    @Override
    public @NonNull
    View getClickView() {
        long startTime = System.currentTimeMillis();
        
        View  result = mAdContainer.findViewById(R.id.tv_ad_btn);
        long  elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Discount label with id discount_tag; NativeAdStyle7 and NativeAdStyle9 do not override this
     * method, so they keep the base class behaviour.
     */
    @Override
    protected TextView getAdDiscountTV() {
        long startTime = System.currentTimeMillis();
        
        TextView  result = mAdContainer.findViewById(R.id.discount_tag);
        long  elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Shake area with id fl_shake_group; nullable, so a layout without it yields null.
     */
    @Override
    public @Nullable
    ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        
        ViewGroup  result = mAdContainer.findViewById(R.id.fl_shake_group);
        long  elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds a fresh AdvancedBannerRender around the current image frame on each call and installs
     * it through setBannerRender.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long  elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Layout resource for this style, expected to contain every id the getters and the constructor
     * look up.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        
        int  result = R.layout.ssdk_native_ad_style_8;
        long  elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Close control with id close_btn, or null if absent.
     */
    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        
        View  result = mAdContainer.findViewById(R.id.close_btn);
        long  elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Runs the base implementation first, then shows the stored marquee view when display is true
     * and hides it otherwise, so its visibility follows the latest call; for example,
     * setDisplayMarquee(false) right after construction leaves it hidden, as the constructor
     * already set it.
     */
    @Override
    public void setDisplayMarquee(boolean display) {
        long startTime = System.currentTimeMillis();
        
        super.setDisplayMarquee(display);
        if(display){
          ViewUtils.show(mAdMarqueeView);
        }else {
          ViewUtils.hide(mAdMarqueeView);
        }
        long  elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505244L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
