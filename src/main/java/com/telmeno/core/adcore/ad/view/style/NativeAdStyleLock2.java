/*
 * Fills a lock-screen native ad into the layout named by getAdContainerLayout. Each view getter
 * finds its view by id in the inherited mAdContainer on every call, because the class keeps no
 * fields of its own. A getter returns null when its id is not present in that container. The
 * action button also serves as the click target. There is no standalone banner image. The banner
 * area is handed to an AdvancedBannerRender built on the banner_container view.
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

/**
 * 锁屏第二版
 */

public class NativeAdStyleLock2 extends BaseFeedRender {


    /**
     * Both arguments go straight to BaseFeedRender, which owns the context and the mAdContainer
     * field that every getter below searches.
     */
    public NativeAdStyleLock2(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * The layout resource for this style. It should contain the ids the getters look up: ad_tag,
     * title, banner_container, btn, close_btn, des and icon. Any id missing from it makes the
     * matching getter return null.
     */
    @Override
    public int getAdContainerLayout() {
        long startTs=System.currentTimeMillis();
        int _result = R.layout.ssdk_native_ad_style_locker2;
        long endTs=System.currentTimeMillis();
        long _tsLong = endTs-startTs;
        if (_tsLong > 1700295505244L) {
            System.out.println(_tsLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    /**
     * The small ad badge image, found by the ad_tag id.
     */
    @Override
    public ImageView getAdTagIV() {
        long startTs=System.currentTimeMillis();
        ImageView _result = mAdContainer.findViewById(R.id.ad_tag);
        long endTs=System.currentTimeMillis();
        long _tsLong = endTs-startTs;
        if (_tsLong > 1700295505244L) {
            System.out.println(_tsLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTs=System.currentTimeMillis();
        TextView _result = mAdContainer.findViewById(R.id.title);
        long endTs=System.currentTimeMillis();
        long _tsLong = endTs-startTs;
        if (_tsLong > 1700295505244L) {
            System.out.println(_tsLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    /**
     * The banner area for this style. initBannerRender passes this view to AdvancedBannerRender,
     * so a null here would give that render a null container.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTs=System.currentTimeMillis();
        ViewGroup _result = mAdContainer.findViewById(R.id.banner_container);
        long endTs=System.currentTimeMillis();
        long _tsLong = endTs-startTs;
        if (_tsLong > 1700295505244L) {
            System.out.println(_tsLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    /**
     * Always null, because this style has no separate banner image view. Callers of getBannerIV
     * must accept null.
     */
    @Override
    public ImageView getBannerIV() {
        long startTs=System.currentTimeMillis();
        long endTs=System.currentTimeMillis();
        long _tsLong = endTs-startTs;
        if (_tsLong > 1700295505244L) {
            System.out.println(_tsLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTs=System.currentTimeMillis();
        TextView _result = mAdContainer.findViewById(R.id.btn);
        long endTs=System.currentTimeMillis();
        long _tsLong = endTs-startTs;
        if (_tsLong > 1700295505244L) {
            System.out.println(_tsLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTs=System.currentTimeMillis();
        View _result = getBtnTV();
        long endTs=System.currentTimeMillis();
        long _tsLong = endTs-startTs;
        if (_tsLong > 1700295505244L) {
            System.out.println(_tsLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    /**
     * The close control, found by the close_btn id. It is typed as View, so it may be any widget
     * in the layout.
     */
    @Override
    public View getCloseBtn() {
        long startTs=System.currentTimeMillis();
        View _result = mAdContainer.findViewById(R.id.close_btn);
        long endTs=System.currentTimeMillis();
        long _tsLong = endTs-startTs;
        if (_tsLong > 1700295505244L) {
            System.out.println(_tsLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    /**
     * In this style the description text sits in the des view. NativeAdStyleNoneBanner uses
     * sub_title instead.
     */
    @Override
    public TextView getDesTV() {
        long startTs=System.currentTimeMillis();
        TextView _result = mAdContainer.findViewById(R.id.des);
        long endTs=System.currentTimeMillis();
        long _tsLong = endTs-startTs;
        if (_tsLong > 1700295505244L) {
            System.out.println(_tsLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    @Override
    public ImageView getIconIV() {
        long startTs=System.currentTimeMillis();
        ImageView _result = mAdContainer.findViewById(R.id.icon);
        long endTs=System.currentTimeMillis();
        long _tsLong = endTs-startTs;
        if (_tsLong > 1700295505244L) {
            System.out.println(_tsLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _result;
    }

    /**
     * Builds the banner render from whatever getBannerContainer returns at the moment of the call.
     * The layout must already be in mAdContainer by then, or the render is built around null.
     */
    @Override
    protected void initBannerRender() {
        long startTs=System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long endTs=System.currentTimeMillis();
        long _tsLong = endTs-startTs;
        if (_tsLong > 1700295505244L) {
            System.out.println(_tsLong + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
