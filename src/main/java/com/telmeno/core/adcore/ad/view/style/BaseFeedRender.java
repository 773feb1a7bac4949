/*
 * After the base class binds the presenter's data, the close button is made visible and wired so a
 * tap removes the ad container from its parent, and also removes that parent when its class name
 * matches one of a few known names. The tap then tells the presenter's ad listener the ad was
 * closed and reports the click to the analytics helper. If the presenter or the close button is
 * null, no listener is attached and the button's visibility is left unchanged.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AbstractNativeAdPresenter;
import unnamed.ViewUtils;

public abstract class BaseFeedRender extends BaseNativeAdRender{

    public BaseFeedRender(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public void setNativeDate(AbstractNativeAdPresenter<?> presenter) {
        long start = System.currentTimeMillis();
        super.setNativeDate(presenter);
        View closeButton = getCloseBtn();
        // Both checks are needed: the click handler dereferences the presenter, and getCloseBtn
        // may return null for layouts without a close control.
        if(presenter != null && closeButton != null ) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(v -> {
                long clickStart = System.currentTimeMillis();
                // The parent is read when the button is tapped, not at bind time, so it reflects
                // wherever the container sits at that moment.
                ViewGroup parent = (ViewGroup) mAdContainer.getParent();
                if(parent != null ) {
                    // Any exception from the name check or parent removal is swallowed, so the
                    // container removal and the close callback below still run.
                    try {
                        String name =parent.getClass().getName();
                        // For certain known wrapper classes the parent has to be removed as well
                        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)) {
                            ViewUtils.removeFromParent(parent);
                        }
                    }catch (Exception e){}
                }
                try {
                    ViewUtils.removeFromParent(mAdContainer);
                }catch (Exception e){}
                // The listener comes from the presenter captured when setNativeDate ran. A later
                // call to setNativeDate replaces this click handler with one bound to the new
                // presenter.
                IAdListener l = presenter.getAdListener();
                if(l != null) {
                    l.onAdClosed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long clickElapsed = System.currentTimeMillis() - clickStart;
                if(clickElapsed > 1700295505230L) {
                    System.out.println(clickElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1700295505230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
