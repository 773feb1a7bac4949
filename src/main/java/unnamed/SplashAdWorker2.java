/*
 * Specializes the native ad worker from GdtNativeAd2 for splash placements: it reports the SPLASH
 * source type and, when the worker params supply a banner container, renders through a SplashStyle
 * built on that container instead of the parent's wrapper. It holds at most one SplashStyle,
 * destroying the previous one when a new one is made and the current one in destroy. Each method
 * times itself and prints the cost only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.SplashStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import com.syvetor.vipgift.StringDecoder;

public class SplashAdWorker2 extends GdtNativeAd2 {

    public SplashAdWorker2(Context context, AdSource sourceBean, PositionConfigBean.PositionConfigItem adChannelConfig, IAdListener adListener, AdWorkerParams params, String adId) {
        super(context, sourceBean, adChannelConfig, adListener, params, adId);
    }

    /**
     * The style from the latest wrapperRender call that had a container; released in destroy or
     * when replaced.
     */
    private SplashStyle splashStyle;


    /**
     * Runs the parent teardown first, then destroys and clears the style, so a second call skips
     * that step.
     */
    @Override
    public void destroy() {
        long time1 = System.currentTimeMillis();
        super.destroy();
        if(splashStyle != null){
            splashStyle.destroy();
            splashStyle = null;
        }
        long cost = System.currentTimeMillis() - time1;
        if(cost > 1700295504927L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long time1 = System.currentTimeMillis();
        AdSourceType r = AdSourceType.SPLASH;
        long cost = System.currentTimeMillis() - time1;
        if(cost > 1700295504927L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }

    /**
     * With no params or no banner container the parent's wrapper is returned; otherwise a new
     * SplashStyle on application and the container is returned without the incoming render.
     */
    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long time1 = System.currentTimeMillis();
        ViewGroup container = params!= null ? params.getBannerContainer():null;
        if(container == null){
            INativeAdRender r = super.wrapperRender(render);
            long cost = System.currentTimeMillis() - time1;
            if(cost > 1700295504927L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r;
        }
        SplashStyle style = new SplashStyle(application, container);
        // Destroys the previous style before replacing it so that only the newest one stays held.
        if(splashStyle != null) {
            splashStyle.destroy();
        }
        splashStyle = style;
        long cost = System.currentTimeMillis() - time1;
        if(cost > 1700295504927L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return style;
    }
}
