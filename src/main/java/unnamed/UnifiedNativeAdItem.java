/*
 * Adapts an SDK native ad object (NativeUnifiedADData) to the AbstractNativeAdPresenter contract:
 * getters map the ad's title, description, icon and image URLs onto the presenter's fields, and
 * onRegisterViews binds the ad to a NativeAdContainer, wiring click and exposure events back to
 * notifyClicked and notifyShown. Video ads depend on call order: createAdView must create the
 * MediaView before registration, because onRegisterViews binds media only when mediaView is
 * already set. The ad object's events and the error report to StatsReporter both use the slot,
 * request and scene ids held here.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.statistics.StatsReporter;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class UnifiedNativeAdItem extends AbstractNativeAdPresenter<NativeUnifiedADData>{
    private final String slotId;
    private final String requestId;
    private final String scene;
    /**
     * Computed once for all instances: the side length, in pixels, of the transparent click
     * target, taken as 15sp converted to px.
     */
    private static final int clickOverlaySize = DensityUtil.spToPx(15.0F);
    private MediaView mediaView;
    /**
     * Null when built through the shorter constructor; onRegisterViews then replaces it with a
     * default VideoOption and keeps that instance.
     */
    private VideoOption videoOption;

    public UnifiedNativeAdItem(NativeUnifiedADData unifiedNativeAd, String slotId, String requestId, String scene, IAdListener adListener) {
        this(unifiedNativeAd, null, slotId, requestId, scene, adListener);
    }

    public UnifiedNativeAdItem(NativeUnifiedADData unifiedNativeAdData, VideoOption videoOption,
            String slotId, String requestId, String scene, IAdListener adListener) {
        super(unifiedNativeAdData, adListener);
        this.slotId = slotId;
        this.requestId = requestId;
        this.scene = scene;
        this.videoOption = videoOption;
    }

    @Override
    public String getDescription() {
        return adData.getDesc();
    }

    @Override
    public String getBrandName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void prepareRender() {
        // Releases the current ad object before rendering; any exception from destroy is swallowed
        // so rendering carries on.
        if(adData != null) {
            try {
                adData.destroy();
            } catch (Exception ignored){  }
        }
    }

    @Override
    public int getDefaultIconRes() {
        // 0 is never a valid Android resource id.
        return 0;
    }

    /**
     * 若找不到广点通的NativeAdContainer父节点，则新建一个铺满container的NativeAdContainer，并在其中放一个小的透明view绑定点击，
     * viewList中第一个view的点击转发给这个透明view
     */
    @Override
    protected void onRegisterViews(final @NonNull ViewGroup container,final @NonNull List<View> viewList) {

        if (container == null && viewList != null && viewList.size() > 0){
            return;
        }
        // From here on container is dereferenced, so it must be non-null.
        final Context mContext = container.getContext();
        NativeAdContainer nativeAdContainer = findNativeAdContainer(container);
        List<View> clickViews = viewList;
        // No ancestor container was found, so one is added to fill container, and only the small
        // overlay view is registered as clickable.
        if(nativeAdContainer == null){
            nativeAdContainer = new NativeAdContainer(mContext);
            container.addView(nativeAdContainer, -1, -1);//强制铺满布局
            final View adView = new View(mContext);
            clickViews = new ArrayList<>();
            clickViews.add(adView);
            nativeAdContainer.addView(adView,clickOverlaySize,clickOverlaySize);
            // Replaces any click listener already on the first view; viewList must hold at least
            // one view here or get(0) throws.
            viewList.get(0).setOnClickListener(v -> {
                adView.performClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + viewList.size());
        // clickViews is the caller's list when an ancestor container exists, otherwise the
        // one-element list holding the overlay.
        adData.bindAdToView(mContext, nativeAdContainer, null, clickViews);
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                notifyClicked();
            }

            @Override
            public void onADError(AdError adError) {
                String errorInfo = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                // The error text joins the SDK error code and message around a separator, and is
                // reported with type 1 together with this ad's slot, request and scene ids.
                StatsReporter.getInstance(AdCore.getContext()).reportInt(1, slotId, requestId, scene, errorInfo);
            }

            @Override
            public void onADExposed() {
                notifyShown();
            }

            @Override
            public void onADStatusChanged() {

            }
        });

        // Only set if createAdView ran earlier for a video-type ad; otherwise media binding is
        // skipped.
        if(mediaView != null){
            if(videoOption == null){
                videoOption = new VideoOption.Builder().build();
            }
            adData.bindMediaView(mediaView,videoOption,new NativeADMediaListener() {
                @Override
                public void onVideoClicked() {

                }

                @Override
                public void onVideoCompleted() {

                }

                @Override
                public void onVideoError(AdError adError) {

                }

                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoaded(int i) {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoStop() {

                }
            });
        }
    }

    /**
     * 找到广点通标记父节点，如果返回null表示找不到
     */
    private NativeAdContainer findNativeAdContainer(ViewGroup view) {
        // Checks the parent and then up to five more ancestors, six levels in total. For example,
        // if the container's grandparent is a NativeAdContainer, the match comes on the second
        // pass with count 1; a null parent before that returns null right away.
        ViewParent viewParent = view.getParent();
        int maxCount = 5;
        int count = 0;
        while (count <= maxCount){
            if(viewParent instanceof NativeAdContainer){
                return (NativeAdContainer) viewParent;
            }else {
                if(viewParent != null){
                    viewParent = viewParent.getParent();
                }else {
                    return null;
                }
            }
            count++;
        }
        return null;

    }

    @Override
    public List<String> getImageUrls() {
        // Built once and cached in the inherited paramKeys field. Later calls return the same
        // list, even if the ad's images change.
        if(paramKeys == null){
            paramKeys = new ArrayList<>();
            List<String> imgList = adData.getImgList();
            if(imgList != null && !imgList.isEmpty()){
                paramKeys.addAll(imgList);
            }else{
                // With no image list, the single image URL is added as the only entry, even when
                // it is null.
                paramKeys.add(adData.getImgUrl());
            }
        }
        return paramKeys;
    }

    @Override
    public String getImageUrl() {
        return adData.getIconUrl();
    }

    @Override
    public String getButtonText() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAdChoiceUrl() {
        return adData.getTitle();
    }

    @Override
    public View createAdView() {
        // 2 为视频类型的广告
        if(adData.getAdPatternType() == 2){
            if(mediaView == null){
                // Created lazily with the application context and reused on later calls, so
                // onRegisterViews binds this same instance.
                mediaView = new MediaView(AdCore.getContext());
            }
            return mediaView;
        }
        return null;
    }

    @Override
    protected void prepareView(@NonNull ViewGroup container,@NonNull View cornerView) {
        boolean flag = false;
        try{
            // Probes AbstractNativeAdPresenter by reflection for a method with (ViewGroup, List)
            // parameters. It only sets flag when the method exists, and the exception is printed
            // rather than rethrown.
            AbstractNativeAdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            flag = true;
        }catch (NoSuchMethodException e){
            e.printStackTrace();
        }

        // Fallback registration, used only when that method is absent: cornerView becomes the sole
        // entry of viewList, so in onRegisterViews it is the view whose clicks are forwarded.
        if(!flag){
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> viewList = new ArrayList<>();
            viewList.add(cornerView);
            onRegisterViews(container, viewList);
        }
    }

    @Override
    public String getTitle() {
        // Prefers the app name from the app info block when one is present and non-empty.
        // Otherwise it uses the ad title.
        if(adData.getAppMiitInfo() != null && !TextUtils.isEmpty(adData.getAppMiitInfo().getAppName())){
            return adData.getAppMiitInfo().getAppName();
        }else{
            return adData.getTitle();
        }
    }

    @Override
    public boolean isAdAvailable() {
        // Availability here means the ad is an app ad, so any non-app ad reports false.
        return adData.isAppAd();
    }
}
