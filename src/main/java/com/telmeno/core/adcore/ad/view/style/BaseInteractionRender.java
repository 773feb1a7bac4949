/*
 * Adds a countdown display and a styled banner renderer to the native ad render base. The
 * constructor calls initCountdownRender, which wraps the countdown TextView in a
 * CountdownTextRenderer; renderCountdownTime then forwards seconds to it. initBannerRender builds
 * an AdvancedBannerRender over the banner container and applies getImageStyle when it is nonzero.
 * Subclasses supply the views and may override the image style.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.AbstractNativeAdPresenter;
import unnamed.CountdownListener;
import unnamed.CountdownTextRenderer;

public abstract class BaseInteractionRender extends BaseNativeAdRender implements IInteractionAdRender{

    /**
     * Null until setCountdownTimeRender is called, and it stays null when getCountdownTV returns
     * null.
     */
    private CountdownListener mCountdownRender;

    public BaseInteractionRender(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // Runs right after the super constructor, so the countdown renderer exists before any
        // renderCountdownTime call.
        initCountdownRender();
    }

    /**
     * Returns 0 to mean no explicit style. Subclasses override it to return an ImageStyle value
     * for the banner.
     */
    @AdvancedBannerRender.ImageStyle
    protected int getImageStyle(){
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1700295505230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }


    @Override
    protected void initBannerRender() {
        long start = System.currentTimeMillis();
        AdvancedBannerRender advancedBannerRender = new AdvancedBannerRender(getBannerContainer());
        int imageStyle = getImageStyle();
        // A nonzero style is passed on, while 0 leaves AdvancedBannerRender's own default
        // untouched.
        if(imageStyle != 0) {
            advancedBannerRender.setImageStyle(imageStyle);
        }
        setBannerRender(advancedBannerRender);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1700295505230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void initCountdownRender(){
        long start = System.currentTimeMillis();
        TextView textView = getCountdownTV();
        // Without a countdown TextView no renderer is set, so renderCountdownTime later does
        // nothing.
        if( textView != null) {
            setCountdownTimeRender(new CountdownTextRenderer(textView));
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1700295505230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void renderCountdownTime(int seconds) {
        long start = System.currentTimeMillis();
        // With no renderer, for example when there is no countdown view, the seconds are dropped
        // silently.
        if(mCountdownRender != null) {
            mCountdownRender.render(seconds);
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1700295505230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Package-private, so classes in this package can swap in a different CountdownListener,
     * replacing the one set during construction.
     */
    void setCountdownTimeRender(CountdownListener render) {
        long start = System.currentTimeMillis();
        mCountdownRender = render;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1700295505230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1700295505230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(AbstractNativeAdPresenter<?> presenter) {
        long start = System.currentTimeMillis();
        super.setNativeDate(presenter);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1700295505230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
