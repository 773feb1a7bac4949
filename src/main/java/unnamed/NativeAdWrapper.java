/*
 * Adapts a Kuaishou native ad to the app's native ad presenter. The text getters read the ad's app
 * name, description, icon url, action text and source. onRegisterViews hands the container and
 * click views to the SDK, and the SDK's click and show callbacks become notifyClicked and
 * notifyShown on the base presenter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.Collections;
import java.util.List;

/**
 * 快手自渲染广告的数据：标题、描述、按钮文字等交给广告样式渲染；注册的视图被点击、广告展示时回调监听器
 */
public class NativeAdWrapper extends AbstractNativeAdPresenter<KsNativeAd> {

    public NativeAdWrapper(KsNativeAd adData, @Nullable IAdListener listener) {
        super(adData, listener);
    }

    @Override
    public String getTitle() {
        // The ad's app name serves as the title.
        return adData.getAppName();
    }

    @Override
    public String getDescription() {
        return adData.getAdDescription();
    }

    @Override
    public List<String> getImageUrls() {
        // Always exactly one entry, the app icon url, the same value getImageUrl returns.
        return Collections.singletonList(adData.getAppIconUrl());
    }

    @Override
    public String getImageUrl() {
        return adData.getAppIconUrl();
    }

    @Override
    public String getButtonText() {
        return adData.getActionDescription();
    }

    @Override
    public View createAdView() {
        // Returns null because no prebuilt view is supplied, so rendering relies on the getters
        // above.
        return null;
    }

    @Override
    public String getAdChoiceUrl() {
        return null;
    }

    @Override
    public String getBrandName() {
        return adData.getAdSource();
    }

    @Override
    public int getDefaultIconRes() {
        return 0;
    }

    @Override
    public boolean isAdAvailable() {
        // Reports the ad as available without checking any state of the ad.
        return true;
    }

    @Override
    public void prepareRender() {
    }

    @Override
    protected void onRegisterViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // The SDK reports clicks on any view in clickViews and the ad's show; each SDK callback is
        // forwarded once to the presenter.
        adData.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                notifyClicked();
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                notifyShown();
            }
        });
    }
}
