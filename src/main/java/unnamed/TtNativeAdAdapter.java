/*
 * Adapts a TTNativeAd, held in the inherited adData field, to the AbstractNativeAdPresenter
 * contract, so the presenter can read the ad's text, icon, images, button text and source, and can
 * register views for interaction. Most getters forward straight to the SDK object. They fall back
 * where data is missing: an empty button text becomes a decoded default, a missing icon gives
 * null, and a missing media-extra title gives an empty string. onRegisterViews links the SDK's
 * interaction callbacks to the presenter's notifyClicked and notifyShown, and attaches a download
 * listener built from the stored AdLoader. getImageUrls caches its list in paramKeys, so every
 * call after the first returns that same list.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.csjcore.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TtNativeAdAdapter extends AbstractNativeAdPresenter<TTNativeAd> {
    /**
     * Read only when views are registered, to build a fresh AppDownloadListener.
     */
    private AdLoader adLoader;

    /**
     * Hands the ad and the listener to the base presenter; the loader stays here for download
     * tracking.
     */
    public TtNativeAdAdapter(TTNativeAd tTNativeAd, IAdListener iAdListener, AdLoader adLoader) {
        super(tTNativeAd, iAdListener);
        this.adLoader = adLoader;
    }

    /**
     * Returns the SDK's description unchanged, so it may be null or empty.
     */
    @Override
    public String getDescription() {
        long currentTimeMillis = System.currentTimeMillis();
        String description = this.adData.getDescription();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295504785L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    /**
     * Ignores the ad entirely and returns the same decoded constant for every instance.
     */
    @Override
    public String getBrandName() {
        long currentTimeMillis = System.currentTimeMillis();
        String brandName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295504785L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    /**
     * Destroys the underlying SDK ad and swallows any exception, so a repeated or failing destroy
     * never reaches the caller.
     */
    @Override
    public void prepareRender() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            this.adData.destroy();
        } catch (Exception unused) {
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295504785L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always the same module drawable; nothing is read from the ad.
     */
    @Override
    public int getDefaultIconRes() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = R.drawable.sceneadsdk_module_csj_ad_tag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295504785L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    protected void onRegisterViews(@NonNull ViewGroup viewGroup, @NonNull List<View> list) {
        long currentTimeMillis = System.currentTimeMillis();
        // With no ad, or a null or empty view list, nothing is registered, and neither the
        // download listener nor the interaction listener is set.
        if (this.adData != null && list != null && list.size() > 0) {
            // Without a container, the first view decides: it is used itself if it is a ViewGroup,
            // otherwise its parent is used, otherwise null is passed on. For example, a lone
            // TextView inside a FrameLayout makes that FrameLayout the container.
            if (viewGroup == null) {
                View view = list.get(0);
                if (view instanceof ViewGroup) {
                    viewGroup = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    viewGroup = (ViewGroup) view.getParent();
                } else {
                    viewGroup = null;
                }
            }
            // The SDK gets two separate copies, one as the clickable views and one as the creative
            // views. Adding or removing views in the caller's list afterwards therefore does not
            // change what the SDK holds.
            ArrayList arrayList = new ArrayList(list);
            ArrayList arrayList2 = new ArrayList(list);
            // Each registration installs a new AppDownloadListener bound to the stored loader.
            this.adData.setDownloadListener(new AppDownloadListener(this.adLoader));
            ((TTNativeAd) this.adData).registerViewForInteraction(viewGroup, arrayList, arrayList2, new TTNativeAd.AdInteractionListener() {
                // Creative clicks and ordinary clicks both end in notifyClicked, so the presenter
                // cannot tell them apart.
                @Override // com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener
                public void onAdCreativeClick(View view2, TTNativeAd tTNativeAd) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    TtNativeAdAdapter.this.notifyClicked();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1700295504784L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // The SDK's show callback is the only path here to notifyShown.
                @Override // com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener
                public void onAdShow(TTNativeAd tTNativeAd) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    TtNativeAdAdapter.this.notifyShown();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1700295504784L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override // com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener
                public void onAdClicked(View view2, TTNativeAd tTNativeAd) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    TtNativeAdAdapter.this.notifyClicked();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1700295504784L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295504785L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List<String> getImageUrls() {
        long currentTimeMillis = System.currentTimeMillis();
        // The list is built only on the first call; later changes to the ad's image list are not
        // seen. A null image list leaves an empty cached list that is never rebuilt. Each TTImage
        // adds its URL as is, a null URL included, so three images give a list of three entries.
        if (this.paramKeys == null) {
            this.paramKeys = new ArrayList();
            List<TTImage> imageList = ((TTNativeAd) this.adData).getImageList();
            if (imageList != null) {
                for (TTImage tTImage : imageList) {
                    this.paramKeys.add(tTImage.getImageUrl());
                }
            }
        }
        List<String> list = this.paramKeys;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295504785L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Returns the icon's URL, not a main image, and returns null when the ad has no icon.
     */
    @Override
    public String getImageUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        TTImage icon = this.adData.getIcon();
        if (icon != null) {
            String imageUrl = icon.getImageUrl();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1700295504785L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imageUrl;
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1700295504785L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public String getButtonText() {
        long currentTimeMillis = System.currentTimeMillis();
        String buttonText = this.adData.getButtonText();
        // Both null and "" take the decoded default, so callers never get an empty label from this
        // method.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295504785L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    /**
     * Returns the ad's source string as given by the SDK; no URL is built here.
     */
    @Override
    public String getAdChoiceUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String source = this.adData.getSource();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295504785L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    /**
     * Reads a JSONObject from the media-extra map under a decoded key, then a string field from
     * it. A null map, a missing entry, where the null JSONObject throws and is caught, or a value
     * of another type, where the failed cast is caught, all leave "". optString also gives "" when
     * the field is absent.
     */
    @Override
    public String getAdTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = "";
        Map<String, Object> mediaExtraInfo = ((TTNativeAd) this.adData).getMediaExtraInfo();
        if (mediaExtraInfo != null) {
            try {
                JSONObject jSONObject = (JSONObject) mediaExtraInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                str = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception unused) {
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295504785L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the SDK's own view, which the caller must add to its layout.
     */
    @Override
    public View createAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        View adView = this.adData.getAdView();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295504785L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public void prepareView(@NonNull ViewGroup viewGroup, @NonNull View view) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = false;
        try {
            // getDeclaredMethod looks only at methods declared on AbstractNativeAdPresenter
            // itself, not at inherited ones. It never returns null, so z is true exactly when a
            // (ViewGroup, List) method with the decoded name exists there.
            if (AbstractNativeAdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class) != null) {
                z = true;
            }
        } catch (NoSuchMethodException e) {
            // A missing method prints the stack trace and leaves z false, which leads into the
            // fallback below.
            e.printStackTrace();
        }
        // Registers the single view here only when the base class lacks the list-based method
        if (!z) {
            // Logs a warning, then wraps the single view in a one-element list so that it goes
            // through onRegisterViews like any list.
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ArrayList arrayList = new ArrayList();
            arrayList.add(view);
            onRegisterViews(viewGroup, arrayList);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295504785L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the SDK's plain title; getAdTitle reads a different value from the media-extra info.
     */
    @Override
    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String title = this.adData.getTitle();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295504785L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * True only when the interaction type is exactly 4; every other type reports the ad as
     * unavailable.
     */
    @Override
    public boolean isAdAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = this.adData.getInteractionType() == 4;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295504785L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }
}
