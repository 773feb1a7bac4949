/*
 * Adapts a Baidu SDK NativeResponse to the app's native-ad presenter: getters map the SDK fields
 * onto the base class's title, description, image, button and id slots. onRegisterViews hands the
 * click views to the SDK and turns its exposure and click callbacks into notifyShown and
 * notifyClicked on the base class. createAdView builds an XNativeView only for video ads and needs
 * a context set first. prepareView registers a lone click view itself when the base class lacks a
 * list-taking registration method.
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

public class BaiduNativeAd2 extends AbstractNativeAdPresenter<NativeResponse> {
    /**
     * Set by the constructor through setContext; createAdView returns null for video ads while
     * this is still null.
     */
    private Context context;

    /**
     * The context is stored after super, so the base constructor cannot see it.
     */
    public BaiduNativeAd2(Context context, NativeResponse nativeResponse, IAdListener listener) {
        super(nativeResponse, listener);
        setContext(context);
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        // Reads the SDK's description text straight from the response.
        String toStringResult = this.adData.getDesc();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504724L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toStringResult;
    }

    @Override
    public String getBrandName() {
        long startTime = System.currentTimeMillis();
        // The brand name is a constant from StringDecoder, not a field of adData; the SDK's brand
        // name is returned by getAdChoiceUrl instead.
        String returnValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504724L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public void prepareRender() {
        long startTime = System.currentTimeMillis();

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504724L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    public void setContext(Context context) {
        long startTime = System.currentTimeMillis();
        this.context = context;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504724L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    @Override
    public int getDefaultIconRes() {
        long startTime = System.currentTimeMillis();
        // Bundled mipmap used as the default icon for every ad from this adapter.
        int returnValue = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504724L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    protected void onRegisterViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        // Registration needs at least one click view; a null response or an empty list skips the
        // SDK call, so no exposure or click callbacks will ever fire.
        if (adData != null && clickViews != null && clickViews.size() > 0) {

            final ViewGroup recordView;
            // Despite the @NonNull mark, a null container is handled by deriving one from the
            // first click view.
            if (container == null) {
                View tmpView = clickViews.get(0);
                if (tmpView instanceof ViewGroup) {
                    container = (ViewGroup) tmpView;
                    recordView = container;
                } else if (tmpView.getParent() != null) {
                    container = (ViewGroup) tmpView.getParent();
                    recordView = container;
                } else {
                    // With no usable parent, both the SDK container and the impression view stay
                    // null.
                    container = null;
                    recordView = null;
                }
            } else {
                recordView = container;
            }

            // The same list is passed for both view-list arguments, so every click view is also
            // registered as a creative view.
            adData.registerViewForInteraction(container, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.logWarn((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Impression is recorded against the container resolved above, which can be
                    // null in the no-parent case.
                    adData.recordImpression(recordView);
                    notifyShown();
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1700295504724L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                @Override
                public void onADExposureFailed(int errorCode) {
                    long startTime = System.currentTimeMillis();

                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1700295504724L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                @Override
                public void onADStatusChanged() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.logWarn((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1700295504724L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                @Override
                public void onAdClick() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.logWarn((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Only this click path reaches the base class; onAdUnionClick below merely
                    // logs.
                    notifyClicked();
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1700295504724L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                @Override
                public void onAdUnionClick() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.logWarn((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1700295504724L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            });
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504724L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    @Override
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        // The logo URL is logged and then reused as the ad id, so two ads with the same logo share
        // an id.
        AppLogger.logInfo((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adData.getBaiduLogoUrl());
        String returnValue = adData.getBaiduLogoUrl();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504724L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // The list is built once and cached in paramKeys; later calls return the same list even if
        // it ended up empty.
        if (paramKeys == null) {
            paramKeys = new ArrayList<>();
            // A single image URL wins; the multi-picture list is used only when it is empty, e.g.
            // imageUrl "" with two multi-pics yields those two URLs.
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                paramKeys.add(adData.getImageUrl());
            } else if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                paramKeys.addAll(adData.getMultiPicUrls());
            }
        }
        List<String> returnValue = paramKeys;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504724L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }


    @Override
    public String getImageUrl() {
        long startTime = System.currentTimeMillis();
        // Image URL here is the SDK icon URL, while full-size images come from getImageUrls.
        String returnValue = adData.getIconUrl();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504724L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        // When isAdAvailable is true (action type 2) the download label is used, otherwise the
        // detail label.
        int resId = isAdAvailable() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String returnValue = AdCore.getApplication().getResources().getString(resId);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504724L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public String getAdChoiceUrl() {
        long startTime = System.currentTimeMillis();
        // The SDK brand name is returned as the ad-choice value.
        String returnValue = adData.getBrandName();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504724L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Cached video view; once built it is reused on every later createAdView call for this ad.
     */
    protected XNativeView nativeView;

    @Override
    public View createAdView() {
        long startTime = System.currentTimeMillis();
        // Only ads carrying a video with a positive duration get a native video view
        if (!TextUtils.isEmpty(adData.getVideoUrl()) && adData.getDuration() > 0) {
            // No view can be built without a context, so video ads return null until setContext
            // has supplied one.
            if (this.context == null) {
                AppLogger.logWarn((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1700295504724L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            } else {
                // Configured and rendered only on first creation: a gray 1dp progress bar on
                // black, bound to this response.
                if (nativeView == null) {
                    nativeView = new XNativeView(this.context);
                    nativeView.setShowProgress(true);
                    nativeView.setProgressBarColor(Color.GRAY);
                    nativeView.setProgressBackgroundColor(Color.BLACK);
                    nativeView.setProgressHeightInDp(1);
                    nativeView.setNativeItem(adData);
                    nativeView.render();
                }
                View returnValue = nativeView;
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1700295504724L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return returnValue;
            }
        } else {
            AppLogger.logInfo((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1700295504724L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    @Override
    protected void prepareView(@NonNull ViewGroup container, @NonNull View clickView) {
        long startTime = System.currentTimeMillis();
        // Probe the base class for a (ViewGroup, List) registration method; register here only if it is missing
        boolean supportMultClickView = false;
        try {
            // getDeclaredMethod sees only methods declared on AbstractNativeAdPresenter itself,
            // not inherited ones; a miss throws and leaves the flag false.
            AbstractNativeAdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            supportMultClickView = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // Without that method, nothing else would register the view, so the single click view is
        // wrapped in a list and registered here.
        if (!supportMultClickView) {
            AppLogger.logWarn((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            onRegisterViews(container, clickViews);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504724L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String returnValue = adData.getTitle();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504724L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public boolean isAdAvailable() {
        long startTime = System.currentTimeMillis();
        // True only when the SDK action type equals 2; this also chooses the button label.
        boolean returnValue = adData.getAdActionType() == 2;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504724L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }
}
