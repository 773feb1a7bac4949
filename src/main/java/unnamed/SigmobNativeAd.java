/*
 * Adapts one Sigmob native ad to the presenter base class, exposing its title, icon,
 * call-to-action text and description, and building a view to display its creative.
 * createMediaView must run before onRegisterViews and createAdView. It builds the MediaViewLayout
 * and decides, from the ad's pattern type, whether an image or a video goes into the media
 * container. onRegisterViews then binds the container for clicks and exposure, binds any image
 * view or the video container, and forwards exposure, clicks and errors to the base class's notify
 * methods or to adListener. destroy releases the SDK object.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

/**
 * adData and adListener are inherited fields, set through the super constructor.
 */
public class SigmobNativeAd extends AbstractNativeAdPresenter<WindNativeAdData> {

    /**
     * Created in createMediaView; until then createAdView returns null and onRegisterViews cannot
     * bind video.
     */
    private MediaViewLayout mediaLayout;

    public SigmobNativeAd(WindNativeAdData adData, @Nullable IAdListener adListener) {
        super(adData, adListener);
    }

    @Override
    public int getDefaultIconRes() {
        long currentTimeMillis = System.currentTimeMillis();
        // A Sigmob tag drawable from this module is used as the default icon resource.
        int resId = R.drawable.sceneadsdk_module_sigmob_ad_tag;
        long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (costTimeMillis > 1700295504860L) {
            System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resId;
    }

    @Override
    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String title = adData.getTitle();
        long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (costTimeMillis > 1700295504860L) {
            System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getImageUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        // The single image URL is the SDK's icon URL, not a main creative image.
        String iconUrl = adData.getIconUrl();
        long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (costTimeMillis > 1700295504860L) {
            System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public String getButtonText() {
        long currentTimeMillis = System.currentTimeMillis();
        // The call-to-action label comes directly from the SDK, so it may be whatever the SDK
        // returns, including null.
        String ctaText = adData.getCTAText();
        long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (costTimeMillis > 1700295504860L) {
            System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctaText;
    }

    @Override
    public String getDescription() {
        long currentTimeMillis = System.currentTimeMillis();
        String desc = adData.getDesc();
        long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (costTimeMillis > 1700295504860L) {
            System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public List<String> getImageUrls() {
        // Returns null rather than an empty list, so callers must check for null before iterating.
        long currentTimeMillis = System.currentTimeMillis();
        long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (costTimeMillis > 1700295504860L) {
            System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public String getBrandName() {
        long currentTimeMillis = System.currentTimeMillis();
        String brandName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (costTimeMillis > 1700295504860L) {
            System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getAdChoiceUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String title = adData.getTitle();
        long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (costTimeMillis > 1700295504860L) {
            System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public View createAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the layout built by createMediaView, with either an ImageView or a video
        // container inside.
        MediaViewLayout view = this.mediaLayout;
        long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (costTimeMillis > 1700295504860L) {
            System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public boolean isAdAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isAdAvailable = false;
        long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (costTimeMillis > 1700295504860L) {
            System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isAdAvailable;
    }

    /**
     * A null adData is skipped, and any exception from the SDK's destroy is swallowed so that
     * teardown of the caller carries on.
     */
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        if (adData != null) {
            try {
                adData.destroy();
            } catch (Exception ignored) {

            }
        }
        long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (costTimeMillis > 1700295504860L) {
            System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 素材在 createMediaView 里按广告形式准备，渲染前无需再做 */
    @Override
    public void prepareRender() {
    }

    /**
     * Filled only for image patterns 2 and 3; it stays null for video and for unrecognised
     * patterns, which makes onRegisterViews skip image binding.
     */
    private List<ImageView> imageViews;
    /**
     * Defaults to false, so only pattern 1 leads onRegisterViews to bind the media container.
     */
    private boolean showMedia;

    void createMediaView(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        mediaLayout = new MediaViewLayout(activity);
        // Full width, height wrapping the creative, centred inside a parent FrameLayout.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mediaLayout.setLayoutParams(lp);
        // A pattern other than 1, 2 or 3 leaves the media container empty and both flags at their
        // defaults, so no creative is bound later.
        int adPatternType = adData.getAdPatternType();
        // pattern 1 plays a video in the media container, patterns 2 and 3 show a single image
        if (adPatternType == 1) {
            showMedia = true;
            AppLogger.logDebugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (adPatternType == 3 || adPatternType == 2) {
            showMedia = false;
            // A single ImageView is wrapped in a list because bindImageViews takes a list; it is
            // added to the container, which the SDK then fills.
            ImageView iv = new ImageView(activity);
            imageViews = new ArrayList<>();
            imageViews.add(iv);
            mediaLayout.getMediaContainer().addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            AppLogger.logDebugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (costTimeMillis > 1700295504860L) {
            System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Depends on createMediaView having run: its fields choose between image and video binding,
     * and mediaLayout must be non-null when showMedia is true.
     */
    @Override
    protected void onRegisterViews(@NonNull ViewGroup container, @NonNull List<View> allClickableViews) {
        long currentTimeMillis = System.currentTimeMillis();
        // The same clickable list is passed as both view lists, so every registered view gets the
        // same interaction handling.
        adData.bindViewForInteraction(container, allClickableViews, allClickableViews, null, new NativeADEventListener() {
            @Override
            public void onAdExposed() {
                long currentTimeMillis = System.currentTimeMillis();
                // Exposure reported by the SDK becomes the base class's shown notification.
                notifyShown();
                long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                if (costTimeMillis > 1700295504860L) {
                    System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                // SDK clicks are forwarded through the base class's click notification.
                notifyClicked();
                long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                if (costTimeMillis > 1700295504860L) {
                    System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdDetailShow() {
                // Opening and closing the detail page are received but not forwarded to any
                // listener.
                long currentTimeMillis = System.currentTimeMillis();
                long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                if (costTimeMillis > 1700295504860L) {
                    System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdDetailDismiss() {
                long currentTimeMillis = System.currentTimeMillis();
                long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                if (costTimeMillis > 1700295504860L) {
                    System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdError(WindAdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                if (adListener != null) {
                    if (adListener instanceof IAdListener2) {
                        ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(adError.getErrorCode(), adError.getMessage()));
                    } else {
                        adListener.onAdShowFailed();
                    }
                }
                long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                if (costTimeMillis > 1700295504860L) {
                    System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        if (imageViews != null) {
            // Runs only for image patterns, binding the ImageView created in createMediaView.
            adData.bindImageViews(imageViews, 0);
        }

        if (showMedia) {
            // For video, the same media container created in createMediaView is handed to the SDK
            // for playback.
            adData.bindMediaView(mediaLayout.getMediaContainer(), new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoStart() {
                    // None of the video callbacks forward to adListener, so start, pause,
                    // completion and video errors are not reported beyond this class.
                    long currentTimeMillis = System.currentTimeMillis();
                    long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                    if (costTimeMillis > 1700295504860L) {
                        System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                    if (costTimeMillis > 1700295504860L) {
                        System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                    if (costTimeMillis > 1700295504860L) {
                        System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                    if (costTimeMillis > 1700295504860L) {
                        System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(WindAdError windAdError) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                    if (costTimeMillis > 1700295504860L) {
                        System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoad() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                    if (costTimeMillis > 1700295504860L) {
                        System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long costTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (costTimeMillis > 1700295504860L) {
            System.out.println(costTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
