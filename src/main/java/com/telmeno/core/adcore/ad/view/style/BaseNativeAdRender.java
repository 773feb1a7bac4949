/*
 * An abstract base for native ad views that inflates a subclass-chosen layout, fills its text and
 * image slots from an ad presenter, and hands the result back to that presenter for binding and
 * click registration. Subclasses decide which slots exist by overriding view getters; any getter
 * left returning null makes the matching step a no-op. The flags and extra-info strings set
 * through the setters must be in place before setNativeDate runs, because that method reads them
 * as it renders. setNativeDate is the single rendering path, and it ends with setAdRenderer,
 * bindView and registerViews on the presenter.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.BannerRender;
import com.telmeno.core.adcore.ad.view.banner_render.BannerImageRender;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppLogger;
import unnamed.ImageLoaderSetup;
import unnamed.ViewUtils;
import unnamed.AbstractNativeAdPresenter;

public abstract class BaseNativeAdRender implements INativeAdRender {


    /**
     * Root view inflated from getAdContainerLayout(); it is not attached to the parent passed to
     * the constructor, so whoever shows the ad must add it.
     */
    protected ViewGroup mAdContainer;
    /**
     * Holds the application context rather than the caller's context, so this renderer does not
     * keep an activity alive.
     */
    private Context mContext;
    /**
     * Only stored here by setWrapHeight; this class never reads it.
     */
    protected boolean wrapHeight;
    boolean needDisplayMarquee;
    boolean mEnableDownloadGuide;
    private boolean enableShakeView;
    private int adStyle;

    private String appName;
    private String developerName;

    /**
     * Draws the banner area during setNativeDate; stays null when getBannerIV() returns null and
     * no subclass calls setBannerRender.
     */
    protected BannerRender mBannerRender;
    /**
     * Neither constant is read in this class.
     */
    protected static final boolean SHOW_BUTTON = true;
    protected static final boolean SHOW_AD_MARQUEE_VIEW = false;

    /**
     * The subclass hooks getAdContainerLayout() and getBannerIV() are called from here, during
     * construction.
     */
    public BaseNativeAdRender(Context context, ViewGroup adContainer) {
        mContext = context.getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the parent with attachToRoot false lets the layout's root LayoutParams be
        // resolved against that parent without adding the view to it.
        mAdContainer = (ViewGroup) inflater.inflate(getAdContainerLayout(), adContainer, false);
        // Runs after inflation because getBannerIV() normally looks up a view inside mAdContainer.
        initBannerRender();
    }

    /**
     * Default banner setup wraps the subclass's banner ImageView in a BannerImageRender; a
     * subclass can override this or call setBannerRender to supply a different renderer.
     */
    protected void initBannerRender(){
        long startTime = System.currentTimeMillis();
        ImageView bannerIV = getBannerIV();
        if (bannerIV != null) {
            setBannerRender(new BannerImageRender(bannerIV));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void setBannerRender(BannerRender bannerRender) {
        long startTime = System.currentTimeMillis();
        mBannerRender = bannerRender;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Default hook for the discount text slot; null means setNativeDate skips the discount step.
     */
    protected TextView getAdDiscountTV(){
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  null;
    }
    /**
     * Adds the view only when it is non-null, so the click list holds only slots the layout really
     * has.
     */
    protected void checkAndSetView(List<View> list, View view){
        long startTime = System.currentTimeMillis();
        if(view != null){
            list.add(view);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Builds the click list in this fixed order: button, banner container, icon, title,
     * description, then the extra click view from getClickView(). Missing slots are skipped, and a
     * view returned by two getters is added twice.
     */
    protected List<View> getClickViews(){
        long startTime = System.currentTimeMillis();
        List<View> list = new ArrayList<View>();
        checkAndSetView(list, getBtnTV());
        checkAndSetView(list, getBannerContainer());
        checkAndSetView(list, getIconIV());
        checkAndSetView(list, getAdTitleTV());
        checkAndSetView(list, getDesTV());
        checkAndSetView(list, getClickView());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Only stores the flag; layout sizing that uses it is left to subclasses.
     */
    @Override
    public void setWrapHeight(boolean isWrap){
        long startTime = System.currentTimeMillis();
        wrapHeight = isWrap;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告icon 如果模板里没有这个控件，默认为null
     */
    @Override
    public ImageView getIconIV(){
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Uses the presenter's description and falls back to getExtraInfoText() when it is null or
     * empty.
     */
    private String getDesc(AbstractNativeAdPresenter<?> presenter) {
        long startTime = System.currentTimeMillis();
        String s = presenter.getDescription();
        if (TextUtils.isEmpty(s)) {
            s = getExtraInfoText();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Picks appName when it is non-empty, otherwise developerName, which may itself be null or
     * empty. Both come from setExtraInfos, so an empty result is likely when that setter was never
     * called.
     */
    private String getExtraInfoText() {
        long startTime = System.currentTimeMillis();
        String text = "";
        if (!TextUtils.isEmpty(appName)) {
            text = appName;
        } else {
            text = developerName;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * Same fallback as getDesc, applied to the presenter's title.
     */
    private String getTitle(AbstractNativeAdPresenter<?> presenter) {
        long startTime = System.currentTimeMillis();
        String adTitle = presenter.getTitle();
        if (TextUtils.isEmpty(adTitle)) {
            adTitle =  getExtraInfoText();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTitle;
    }

    /**
     * Fills every slot the layout provides, then binds the presenter. A null presenter returns
     * right after the log line, leaving the views untouched and nothing bound.
     */
    @Override
    public void setNativeDate(AbstractNativeAdPresenter<?> nativeAdDate) {
        long startTime = System.currentTimeMillis();
        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (nativeAdDate == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505231L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        TextView titleTV = getAdTitleTV();
        if (titleTV != null) {
            titleTV.setText(getTitle(nativeAdDate));
        }
        // The discount slot shows the presenter's getAdTitle(), a separate value from the
        // getTitle() used for the title view; an empty value hides the slot with GONE so it takes
        // no space.
        TextView tvDiscount = getAdDiscountTV();
        if (tvDiscount != null) {
            String discount = nativeAdDate.getAdTitle();
            if (TextUtils.isEmpty(discount)) {
                tvDiscount.setVisibility(View.GONE);
            } else {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(discount);
            }
        }

        //adicon
        if(nativeAdDate.getDefaultIconRes()!=0){
            // The ad tag image has three outcomes. A non-zero default resource id wins first;
            // otherwise a non-empty getAdId() is loaded through ImageLoader as an image address;
            // with neither, the view is hidden.
            ImageView imageView = getAdTagIV();
            if (imageView != null) {
                imageView.setImageResource(nativeAdDate.getDefaultIconRes());
            }
            ViewUtils.show(imageView);
        } else if (!TextUtils.isEmpty(nativeAdDate.getAdId())) {
            ImageView imageView = getAdTagIV();
            if (imageView != null) {
                ImageLoader.getInstance().displayImage(nativeAdDate.getAdId(), imageView, ImageLoaderSetup.getImageLoaderOptions());
            }
            ViewUtils.show(imageView);
        }else{
            ViewUtils.hide(getAdTagIV());
        }

        // Button text is set as given, with no fallback for empty text.
        TextView btnTV = getBtnTV();
        if (btnTV != null) {
            btnTV.setText(nativeAdDate.getButtonText());
        }
        TextView desTV = getDesTV();
        if (desTV != null) {
            desTV.setText(getDesc(nativeAdDate));
        }

        // Banner drawing is handed to the BannerRender chosen at construction or through
        // setBannerRender.
        if (mBannerRender != null){
            mBannerRender.render(nativeAdDate);
        }

        // The shake layer is added only when setShakeEnable(true) was called before this method.
        if (enableShakeView){
            ViewGroup shakeContainer = getShakeContainer();
            // When a subclass supplies a dedicated container, the layer is inflated straight into
            // it (attachToRoot true).
            if (shakeContainer!=null){
                LayoutInflater.from(shakeContainer.getContext()).inflate(R.layout.ssdk_layout_shake_layer, shakeContainer, true);
            }else if (adStyle == 51){
                addShakeViewWhenCustomRender();
            }
        }
        // The image slot tries getImageUrl() first and falls back to the first entry of
        // getImageUrls().
        ImageView iconIV = getIconIV();
        if (iconIV != null){
            String url = nativeAdDate.getImageUrl();
            if (TextUtils.isEmpty(url)){
                List<String> urls =nativeAdDate.getImageUrls();
                if (urls!=null && urls.size()>0){
                    url = urls.get(0);
                }
            }
            // Only a null address hides the view. For example, getImageUrl() returning "" with an
            // empty or null list leaves url as "", so the view is made VISIBLE and ImageLoader is
            // asked to load "".
            if (url != null) {
                iconIV.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url, iconIV, ImageLoaderSetup.getImageLoaderOptions());
            } else {
                iconIV.setVisibility(View.INVISIBLE);
            }
        }
        // getBannerContainer() is dereferenced with no null check, so every subclass must return a
        // real view here.
        ViewGroup bannerContainer = getBannerContainer();
        // Tags the banner container with the layout id and this renderer, so code that only holds
        // the view can find both.
        bannerContainer.setTag(R.id.tag_layout_id, getAdContainerLayout());
        bannerContainer.setTag(R.id.tag_native_render, this);
        // Click views are gathered after all slots are filled, and setAdRenderer is called before
        // bindView and registerViews so the presenter has its renderer when it binds.
        List<View> clickViews = getClickViews();
        ViewGroup adContainer = getAdContainer();

        nativeAdDate.setAdRenderer(this);
        nativeAdDate.bindView(bannerContainer, adContainer);
        nativeAdDate.registerViews(bannerContainer, clickViews);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read only inside setNativeDate, so it has to be set before that call.
     */
    public void setShakeEnable(boolean enableShakeView) {
        long startTime = System.currentTimeMillis();
        this.enableShakeView = enableShakeView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only style 51 changes behaviour here, choosing the overlay path when no shake container
     * exists.
     */
    public void setAdStyle(int adStyle) {
        long startTime = System.currentTimeMillis();
        this.adStyle = adStyle;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setDisplayMarquee(boolean needDisplayMarquee) {
        long startTime = System.currentTimeMillis();
        this.needDisplayMarquee = needDisplayMarquee;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setEnableDownloadGuide(boolean mEnableDownloadGuide) {
        long startTime = System.currentTimeMillis();
        this.mEnableDownloadGuide = mEnableDownloadGuide;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unchecked cast to the caller's type; asking for the wrong ViewGroup subtype throws
     * ClassCastException at the call site.
     */
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup container = mAdContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) container;
    }

    @Override
    public Context getContext() {
        long startTime = System.currentTimeMillis();
        Context context = mContext;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Default hook for the shake layer container; returning null sends setNativeDate to the
     * overlay path or skips the layer.
     */
    @Nullable
    public ViewGroup getShakeContainer(){
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Puts the shake layer on top of the banner container as a sibling in the same parent. It
     * waits for a layout pass because measured sizes and positions are zero before one.
     */
    private void addShakeViewWhenCustomRender() {
        long startTime = System.currentTimeMillis();
        AppLogger.logDebugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        //将shakeView叠加在bannerContainer之上
        final ViewGroup bannerContainer = getBannerContainer();
        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long layoutStartTime = System.currentTimeMillis();
                // Removing the listener first makes the overlay get added once, not on every later
                // layout pass.
                bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The parent must be a ViewGroup, and it must lay out children at their X/Y values
                // for the overlay to line up.
                ViewGroup parent = (ViewGroup) bannerContainer.getParent();
                // Inflated with the parent but attachToRoot false, so it is added by hand below
                // with explicit size.
                View shakView = LayoutInflater.from(bannerContainer.getContext()).inflate(R.layout.ssdk_layout_shake_layer, parent, false);
                // Sized to the banner's measured width and height, so a 300x250 banner gets a
                // 300x250 layer.
                parent.addView(shakView, new ViewGroup.LayoutParams(bannerContainer.getMeasuredWidth(), bannerContainer.getMeasuredHeight()));
                // Copying X and Y puts the layer over the banner's current position, translation
                // included.
                shakView.setX(bannerContainer.getX());
                shakView.setY(bannerContainer.getY());
                long layoutElapsed = System.currentTimeMillis() - layoutStartTime;
                if (layoutElapsed > 1700295505230L) {
                    System.out.println(layoutElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whatever renderer was set; null if the layout has no banner ImageView and none was
     * supplied.
     */
    public BannerRender getBannerRender() {
        long startTime = System.currentTimeMillis();
        BannerRender bannerRender = mBannerRender;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerRender;
    }

    /**
     * A null or empty map changes nothing, so values from an earlier call are kept. Otherwise both
     * names are replaced, and a key the map lacks sets that name to null.
     */
    public void setExtraInfos(Map<String, String> extraInfos) {
        long startTime = System.currentTimeMillis();
        if (extraInfos!=null&&extraInfos.size()>0){
            appName = extraInfos.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            developerName = extraInfos.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + developerName);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505231L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
