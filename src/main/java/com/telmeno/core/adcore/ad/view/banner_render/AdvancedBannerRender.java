/*
 * Fills a banner container for one native ad. If the ad supplies its own view, that view fills the
 * container. Otherwise an ImageView is added at once, and the ad's main image is loaded into it
 * asynchronously through the image loader, optionally clipped to per-corner radii before display.
 * Each render call clears the container first, so the container only ever shows the latest ad.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.IntDef;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AbstractNativeAdPresenter;

/**
 * banner 区域渲染：广告自带视图（视频等）时直接放进容器，否则加载主图并按样式与圆角显示
 */
public class AdvancedBannerRender extends BaseBannerRender {

    /** 主图显示方式：0 适应容器居中，1 铺满裁剪 */
    @IntDef({0, 1})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageStyle {
    }

    protected final ViewGroup bannerContainer;
    private final boolean adjustHeight;
    /**
     * Holds eight values, an x and a y radius per corner in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect reads them. All zeros means no clipping.
     */
    private final float[] radii;
    @ImageStyle
    private int imageStyle;

    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this(bannerContainer, false);
    }

    /**
     * @param adjustHeight 容器高度随图片比例变化
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, boolean adjustHeight) {
        this.bannerContainer = bannerContainer;
        this.adjustHeight = adjustHeight;
        this.radii = new float[8];
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, int corner) {
        this(bannerContainer, corner, corner, corner, corner);
    }

    /**
     * The corner constructors always turn height adjustment off.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this(bannerContainer, false);
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
    }

    public void setImageStyle(@ImageStyle int imageStyle) {
        this.imageStyle = imageStyle;
    }

    @Override
    public void render(AbstractNativeAdPresenter<?> nativeAd) {
        if (bannerContainer == null || nativeAd == null) {
            return;
        }
        bannerContainer.removeAllViews();
        View adView = nativeAd.createAdView();
        if (adView != null) {
            // The ad view may still belong to an earlier container, so it is detached first;
            // otherwise addView would throw.
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
            bannerContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return;
        }
        final ImageView imageView = new ImageView(bannerContainer.getContext());
        imageView.setScaleType(imageStyle == 1 ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        // With adjustHeight, adjustViewBounds plus a WRAP_CONTENT height let the container follow
        // the image's aspect ratio. Without it, the image fills the container's fixed size.
        imageView.setAdjustViewBounds(adjustHeight);
        bannerContainer.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                adjustHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
        String url = getBannerUrl(nativeAd);
        // With no URL or an uninitialized loader, the ImageView stays empty. Load failure and
        // cancellation also leave it empty, because only completion is handled.
        if (TextUtils.isEmpty(url) || !ImageLoader.getInstance().isInited()) {
            return;
        }
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    tryAndShow(loadedImage, imageView);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    /** 显示加载好的主图，有圆角时先裁出圆角 */
    protected void tryAndShow(Bitmap bitmap, ImageView imageView) {
        imageView.setImageBitmap(hasCorner() ? clipCorners(bitmap) : bitmap);
    }

    /**
     * Returns true as soon as any of the eight radii is positive.
     */
    private boolean hasCorner() {
        for (float r : radii) {
            if (r > 0) {
                return true;
            }
        }
        return false;
    }

    private Bitmap clipCorners(Bitmap source) {
        // Radii are applied in bitmap pixels, so the on-screen rounding changes with how the
        // ImageView scales the bitmap. The clipped copy is drawn into a new ARGB_8888 bitmap of
        // the same size.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.drawBitmap(source, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
        return output;
    }
}
