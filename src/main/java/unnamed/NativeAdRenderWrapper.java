/*
 * Wraps an INativeAdRender so that its ad views sit inside a NativeAdContainer from the com.qq.e
 * ads library. The constructor moves that container into the view tree at the slot the delegate's
 * container held, then nests the delegate's container inside it. getAdContainer hands out the new
 * container, while each other method forwards to the delegate and returns or applies its result
 * unchanged. The wrapper holds only the container and the delegate, so setters and ad data pass
 * straight to the delegate.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeAdRenderWrapper implements INativeAdRender {
    /**
     * The outer view created in the constructor, whose only child is the delegate's original
     * container.
     */
    protected final NativeAdContainer container;
    /**
     * Receives every call except getAdContainer.
     */
    protected final INativeAdRender delegate;

    /**
     * The steps run in a fixed order because Android refuses to add a view that still has a
     * parent. The original container is therefore removed from its parent before it is added to
     * the new container.
     */
    public NativeAdRenderWrapper(INativeAdRender iNativeAdRender) {
        this.delegate = iNativeAdRender;
        ViewGroup adContainer = iNativeAdRender.getAdContainer();
        // Built from the original container's context so it belongs to the same screen as the view
        // it replaces.
        this.container = new NativeAdContainer(adContainer.getContext());
        // Put the native ad container in place of the original container
        if (adContainer.getParent() != null) {
            ViewGroup parent = (ViewGroup) adContainer.getParent();
            // The index is read before removal so the wrapper takes the same position among its
            // siblings and the parent's layout order stays the same.
            int index = parent.indexOfChild(adContainer);
            parent.removeView(adContainer);
            // The wrapper takes over the original's layout params, so it gets the original's size
            // and placement rules in the parent.
            parent.addView(this.container, index, adContainer.getLayoutParams());
            // Those params now belong to the wrapper, so the original gets fresh ones that fill
            // the wrapper.
            adContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Runs whether or not a parent existed. Without a parent, the original keeps its own
        // layout params and the wrapper stays unattached until a caller adds the view returned by
        // getAdContainer.
        this.container.addView(adContainer);
    }

    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long j = System.currentTimeMillis();
        NativeAdContainer adContainer = this.container;
        long n = System.currentTimeMillis() - j;
        if (n > 1700295504919L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return (T) adContainer;
    }

    @Override
    public int getAdContainerLayout() {
        long j = System.currentTimeMillis();
        int n = this.delegate.getAdContainerLayout();
        long n2 = System.currentTimeMillis() - j;
        if (n2 > 1700295504919L) {
            System.out.println(n2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return n;
    }

    @Override
    public ImageView getAdTagIV() {
        long j = System.currentTimeMillis();
        ImageView adTagIV = this.delegate.getAdTagIV();
        long n = System.currentTimeMillis() - j;
        if (n > 1700295504919L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adTagIV;
    }

    @Override
    public TextView getAdTitleTV() {
        long j = System.currentTimeMillis();
        TextView adTitleTV = this.delegate.getAdTitleTV();
        long n = System.currentTimeMillis() - j;
        if (n > 1700295504919L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adTitleTV;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long j = System.currentTimeMillis();
        ViewGroup bannerContainer = this.delegate.getBannerContainer();
        long n = System.currentTimeMillis() - j;
        if (n > 1700295504919L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return bannerContainer;
    }

    @Override
    public ImageView getBannerIV() {
        long j = System.currentTimeMillis();
        ImageView bannerIV = this.delegate.getBannerIV();
        long n = System.currentTimeMillis() - j;
        if (n > 1700295504919L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return bannerIV;
    }

    @Override
    public TextView getBtnTV() {
        long j = System.currentTimeMillis();
        TextView btnTV = this.delegate.getBtnTV();
        long n = System.currentTimeMillis() - j;
        if (n > 1700295504919L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return btnTV;
    }

    @Override
    @NonNull
    public View getClickView() {
        long j = System.currentTimeMillis();
        View clickView = this.delegate.getClickView();
        long n = System.currentTimeMillis() - j;
        if (n > 1700295504919L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return clickView;
    }

    @Override
    public View getCloseBtn() {
        long j = System.currentTimeMillis();
        View closeBtn = this.delegate.getCloseBtn();
        long n = System.currentTimeMillis() - j;
        if (n > 1700295504919L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return closeBtn;
    }

    @Override
    public Context getContext() {
        long j = System.currentTimeMillis();
        Context context = this.delegate.getContext();
        long n = System.currentTimeMillis() - j;
        if (n > 1700295504919L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return context;
    }

    @Override
    public TextView getDesTV() {
        long j = System.currentTimeMillis();
        TextView desTV = this.delegate.getDesTV();
        long n = System.currentTimeMillis() - j;
        if (n > 1700295504919L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return desTV;
    }

    @Override
    public ImageView getIconIV() {
        long j = System.currentTimeMillis();
        ImageView iconIV = this.delegate.getIconIV();
        long n = System.currentTimeMillis() - j;
        if (n > 1700295504919L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return iconIV;
    }

    @Override
    public void setDisplayMarquee(boolean b) {
        long j = System.currentTimeMillis();
        this.delegate.setDisplayMarquee(b);
        long n = System.currentTimeMillis() - j;
        if (n > 1700295504919L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void setEnableDownloadGuide(boolean b) {
        long j = System.currentTimeMillis();
        this.delegate.setEnableDownloadGuide(b);
        long n = System.currentTimeMillis() - j;
        if (n > 1700295504919L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void setNativeDate(AbstractNativeAdPresenter<?> nativeAd) {
        long j = System.currentTimeMillis();
        this.delegate.setNativeDate(nativeAd);
        long n = System.currentTimeMillis() - j;
        if (n > 1700295504919L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void setWrapHeight(boolean b) {
        long j = System.currentTimeMillis();
        this.delegate.setWrapHeight(b);
        long n = System.currentTimeMillis() - j;
        if (n > 1700295504919L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
