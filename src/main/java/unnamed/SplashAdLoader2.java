/*
 * Loads splash-screen ads through the feed-ad loader it extends, reporting SPLASH as its source
 * type. When the worker params supply a banner container, the render is replaced by a SplashStyle
 * bound to that container. The latest style is kept in one field, and any earlier style is
 * destroyed when a new one replaces it. destroy releases the style after the parent's cleanup.
 * Without a container the parent's render wrapping is used.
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

/**
 * 开屏广告加载器
 */

public class SplashAdLoader2 extends TTFeedAdLoader {

    /**
     * Holds at most one live style; it is reassigned in wrapperRender and cleared in destroy.
     */
    private SplashStyle splashStyle;

    public SplashAdLoader2(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sid) {
        super(ctx, source, positionConfigItem, adListener, params, sid);
    }

    @Override
    public void destroy() {
        // 耗时统计
        long startTime = System.currentTimeMillis();
        // Parent cleanup runs first; clearing the field afterwards means a repeated destroy call
        // does not destroy the same style twice.
        super.destroy();
        SplashStyle style = splashStyle;
        if (style != null) {
            style.destroy();
            splashStyle = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected INativeAdRender wrapperRender(final INativeAdRender render) {
        long startTime = System.currentTimeMillis();
        AdWorkerParams params = this.params;
        ViewGroup container;
        // A null params object is handled the same as params without a banner container.
        if (params == null) {
            container = null;
        } else {
            container = params.getBannerContainer();
        }
        // 没有容器时使用父类的渲染
        if (container == null) {
            INativeAdRender wrapped = super.wrapperRender(render);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295504796L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return wrapped;
        }
        // The given render is not passed to the new style; the style, built on the application and
        // the container, is returned in its place.
        SplashStyle style = new SplashStyle(application, container);
        SplashStyle previousStyle = splashStyle;
        // The earlier style is destroyed before being replaced, so repeated wrapping leaves only
        // the newest one alive.
        if (previousStyle != null) {
            previousStyle.destroy();
        }
        splashStyle = style;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return style;
    }
}
