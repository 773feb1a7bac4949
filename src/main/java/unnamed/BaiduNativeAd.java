/*
 * Wraps a Baidu NativeResponse as an AbstractNativeAdPresenter. The getters read their values
 * straight from that response, and getButtonText depends on isAdAvailable. createAdView builds one
 * XNativeView on first use and keeps it, but only once a Context has been set through the
 * constructor's call to setContext. onRegisterViews hands the container and click views to the
 * SDK, and its listener turns SDK exposure and click events into notifyShown and notifyClicked.
 * prepareView calls onRegisterViews itself only when a reflection check fails to find the
 * (ViewGroup, List) method on the base class.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends AbstractNativeAdPresenter<NativeResponse> {
    /**
     * The context is stored through setContext because createAdView cannot build a view without
     * it.
     */
    public BaiduNativeAd(Context context, NativeResponse adData, IAdListener adListener) {
        super(adData, adListener);
        setContext(context);
    }

    @Override
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        // The ad id reported here is the response's Baidu logo URL, not a separate identifier
        // field.
        String baiduLogoUrl = adData.getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = adData.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getImageUrl() {
        long startTime = System.currentTimeMillis();
        // This returns the icon URL; the main creative images come from getImageUrls.
        String iconUrl = adData.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String desc = adData.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // The list is built on the first call and returned as the same instance afterwards.
        // Example: if getImageUrl is non-empty, the list holds just that one URL and any
        // multi-picture URLs are ignored. If both sources are empty, an empty list is cached and
        // is not rebuilt on later calls.
        if(paramKeys == null){
            paramKeys = new ArrayList<>();
            if(!TextUtils.isEmpty(adData.getImageUrl())){
                paramKeys.add(adData.getImageUrl());
            } else if(adData.getMultiPicUrls()!=null && adData.getMultiPicUrls().size()>0){
                paramKeys.addAll(adData.getMultiPicUrls());
            }
        }
        List<String> imageUrls = paramKeys;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;

    }

    /**
     * This is set only through setContext; while it is null, createAdView returns null.
     */
    private Context context;

    public void setContext(Context context) {
        long startTime = System.currentTimeMillis();
        this.context = context;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getDefaultIconRes() {
        long startTime = System.currentTimeMillis();
        int logoRes = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoRes;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        // The string comes from AdCore's context, not the stored one. The download label is chosen
        // when isAdAvailable is true (action type 2), and the detail label otherwise.
        String buttonText = AdCore.getContext().getResources().getString(isAdAvailable() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    /**
     * This caches the rendered view so that repeated createAdView calls return the same instance.
     */
    private XNativeView nativeView;

    @Override
    public View createAdView (){
        long startTime = System.currentTimeMillis();
        // Without a context nothing is cached, so a later call made after setContext can still
        // build the view.
        if (context == null) {
            LogUtils.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295504725L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Only the first call sets up the thin gray-on-black progress bar, binds adData and
        // renders; later calls skip rendering entirely.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(adData);
            nativeView.render();
        }
        XNativeView adView = nativeView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public void prepareRender() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onRegisterViews(@NonNull ViewGroup view, @NonNull List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        // Returning here registers nothing with the SDK, so neither notifyShown nor notifyClicked
        // can fire for this ad.
        if(adData == null || clickViews == null || clickViews.size() <= 0){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295504725L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A missing container is taken from the first click view: that view itself if it is a
        // ViewGroup, otherwise its parent. If it is neither and has no parent, view stays null.
        if(view == null){
            View clickView = clickViews.get(0);
            if(clickView instanceof  ViewGroup){
                view = (ViewGroup) clickView;
            } else if(clickView.getParent() != null){
                view = (ViewGroup) clickView.getParent();
            }

        }
        // The resolved container is captured so onADExposed can pass it to recordImpression.
        final View adView = view;
        // The same click list is passed for both view-list parameters of the SDK call.
        adData.registerViewForInteraction(view, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdUnionClick() {
                long eventStart = System.currentTimeMillis();
                long eventElapsed = System.currentTimeMillis() - eventStart;
                if (eventElapsed > 1700295504725L) {
                    System.out.println(eventElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onADExposed() {
                long eventStart = System.currentTimeMillis();
                LogUtils.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The impression is recorded against the registered container before the base
                // class is told the ad was shown.
                adData.recordImpression(adView);
                notifyShown();
                long eventElapsed = System.currentTimeMillis() - eventStart;
                if (eventElapsed > 1700295504725L) {
                    System.out.println(eventElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onADExposureFailed(int reason) {
                long eventStart = System.currentTimeMillis();
                long eventElapsed = System.currentTimeMillis() - eventStart;
                if (eventElapsed > 1700295504725L) {
                    System.out.println(eventElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onAdClick() {
                long eventStart = System.currentTimeMillis();
                LogUtils.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Each SDK click is forwarded to the base class's click notification.
                notifyClicked();
                long eventElapsed = System.currentTimeMillis() - eventStart;
                if (eventElapsed > 1700295504725L) {
                    System.out.println(eventElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onADStatusChanged() {
                long eventStart = System.currentTimeMillis();
                long eventElapsed = System.currentTimeMillis() - eventStart;
                if (eventElapsed > 1700295504725L) {
                    System.out.println(eventElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void prepareView(@NonNull ViewGroup view, @NonNull View clickView) {
        long startTime = System.currentTimeMillis();
        boolean hasRegisterMethod = false;
        // Falls back to registering the single view when the base class lacks the (ViewGroup, List) variant
        try {
            // getDeclaredMethod searches only AbstractNativeAdPresenter itself, not its
            // superclasses, for a method taking (ViewGroup, List). When it is found, prepareView
            // does nothing more.
            AbstractNativeAdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),ViewGroup.class,List.class);
            hasRegisterMethod = true;
        } catch (NoSuchMethodException e) {
            // The stack trace is printed and the flag stays false, which triggers the single-view
            // registration below.
            e.printStackTrace();
        }
        if(!hasRegisterMethod){
            LogUtils.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The one click view is wrapped in a list so it can go through the same registration
            // path as a multi-view call.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onRegisterViews(view, clickViews);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAdAvailable() {
        long startTime = System.currentTimeMillis();
        // Only action type 2 counts as a download ad; any other value makes the button show the
        // detail label.
        boolean isDownload = adData.getAdActionType() == 2;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isDownload;
    }

    @Override
    public String getAdChoiceUrl() {
        long startTime = System.currentTimeMillis();
        // This returns the response's brand name in the ad-choice URL slot.
        String brandName = adData.getBrandName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getBrandName() {
        long startTime = System.currentTimeMillis();
        // This returns a constant from StringDecoder, not the response's own brand name, which
        // getAdChoiceUrl supplies instead.
        String brandName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504725L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }
}
