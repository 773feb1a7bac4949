/*
 * Supplies an interstitial-ad layout and the views the base interaction renderer binds: title,
 * subtitle, button, ad tag, countdown text and close button, with no icon or banner ImageView. The
 * clickable area is the interction_title_img view rather than the button. initBannerRender pairs
 * the big-image group with the small-image LinearLayout in a nested BannerRender, which picks one
 * layout per ad from its image URL count. With more than one URL it fills the strip with up to
 * three fixed-width thumbnails loaded through Universal Image Loader. Otherwise, including a null
 * list, a fresh AdvancedBannerRender draws a single image into the big container.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.telmeno.core.adcore.ad.view.banner_render.BaseBannerRender;

import java.util.List;

import unnamed.AbstractNativeAdPresenter;
import unnamed.DensityUtil;
import unnamed.ImageLoaderSetup;
import unnamed.ViewUtils;

public class InteractionStyle1 extends BaseInteractionRender{

    /**
     * Caps the thumbnail count, so an ad with 5 image URLs shows 3 and one with 2 shows 2.
     */
    private static final int MAX_SMALL_IMG_COUNT = 3;

    public InteractionStyle1(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();

        int temp = R.layout.ssdk_interction_style_1;

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505232L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    @Override
    public ImageView getIconIV() {
        // 此样式 无Icon
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505232L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();

        // The explicit cast throws ClassCastException if the view with this id is not a ViewGroup
        // in the layout.
        ViewGroup temp = (ViewGroup) mAdContainer.findViewById(R.id.naive_interction_bigimg_iv);

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505232L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505232L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();

        TextView temp = (TextView) mAdContainer.findViewById(R.id.naive_interction_title_tv);

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505232L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();

        TextView temp = (TextView) mAdContainer.findViewById(R.id.naive_interction_subTitle_tv);

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505232L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();

        TextView temp = (TextView) mAdContainer.findViewById(R.id.naive_interction_ad_click_btn);

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505232L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();

        ImageView temp = (ImageView) mAdContainer.findViewById(R.id.native_interction_ad_tag);

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505232L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    /**
     * Countdown text is a view this interaction style adds on top of the feed-style getters.
     */
    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();

        TextView temp = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505232L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();

        View temp = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505232L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    /**
     * Uses the title image area as the click target instead of the button returned by getBtnTV.
     */
    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();

        View temp = mAdContainer.findViewById(R.id.interction_title_img);

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505232L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }

    /**
     * The small-image strip is looked up once here and held by the renderer. If the layout lacks
     * it, the renderer gets null and the multi-image path draws nothing.
     */
    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();

        setBannerRender(new BannerRender(getBannerContainer(),
                (LinearLayout) mAdContainer.findViewById(R.id.naive_interction_little_img_container)));

        long endTime = System.currentTimeMillis();
        long lineTimes = endTime - startTime;
        if (lineTimes > 1700295505232L) {
            System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static, so it keeps no reference to the outer style. It works only through the two
     * containers passed in at construction.
     */
    private static class BannerRender extends BaseBannerRender {

        /**
         * Fetched once per renderer and reused for every thumbnail this renderer loads.
         */
        private DisplayImageOptions mImageLoaderOpt = ImageLoaderSetup.getImageLoaderOptions();

        private ViewGroup simpleBannerContainer;

        private LinearLayout multBannerContainer;

        public BannerRender(ViewGroup simpleBannerContainer, LinearLayout multBannerContainer) {
            this.simpleBannerContainer = simpleBannerContainer;
            this.multBannerContainer = multBannerContainer;
        }

        /**
         * Creates a new AdvancedBannerRender on each call with image style 1, renders the ad into
         * the big container, then makes that container visible.
         */
        private void renderBigImgLayout(AbstractNativeAdPresenter<?> nativeAdPresenter) {
            long startTime = System.currentTimeMillis();

            AdvancedBannerRender bannerRender = new AdvancedBannerRender(simpleBannerContainer);
            bannerRender.setImageStyle(1);
            bannerRender.render(nativeAdPresenter);

            ViewUtils.show(simpleBannerContainer);

            long endTime = System.currentTimeMillis();
            long lineTimes = endTime - startTime;
            if (lineTimes > 1700295505232L) {
                System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Rebuilds the thumbnail strip from the ad's image URLs. With no strip container it
         * returns at once.
         */
        private void renderSmallImgLayout(AbstractNativeAdPresenter<?> nativeAdPresenter) {
            long startTime = System.currentTimeMillis();

            if (multBannerContainer == null) {

                long endTime = System.currentTimeMillis();
                long lineTimes = endTime - startTime;
                if (lineTimes > 1700295505232L) {
                    System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Clears earlier thumbnails so rendering again does not stack new images onto old
            // ones.
            multBannerContainer.removeAllViews();
            List<String> imgUrls = nativeAdPresenter.getImageUrls();
            // Example: 7 URLs give showImgCount 3, so only indices 0 to 2 are considered.
            int showImgCount = Math.min(imgUrls.size(), MAX_SMALL_IMG_COUNT);
            for (int i = 0; i < showImgCount; i++) {
                String imgUrl = imgUrls.get(i);
                // Empty entries are skipped but still use up a slot. With URLs "a", "", "b", "c"
                // the loop covers indices 0 to 2 and shows only a and b.
                if (TextUtils.isEmpty(imgUrl)) {
                    continue;
                }
                ImageView imageView = new ImageView(multBannerContainer.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundColor(multBannerContainer.getContext().getResources().getColor(R.color.ssdk_naive_interction_ad_img_bg));
                // Adding the view first makes the LinearLayout create default
                // LinearLayout.LayoutParams for it. Before addView, getLayoutParams returns null
                // and the cast and field writes below would fail.
                multBannerContainer.addView(imageView);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                // Each thumbnail is 104 sp wide converted to pixels, fills the strip's height, and
                // has 2.5 sp of left and 2 sp of right margin.
                params.width = DensityUtil.spToPx(104.0F);
                params.setMargins(DensityUtil.spToPx(2.5F), 0, DensityUtil.spToPx(2.0F), 0);
                imageView.setLayoutParams(params);
                // The load is asynchronous, so the ImageView shows only its background color until
                // the image arrives.
                ImageLoader.getInstance().displayImage(imgUrl, imageView, mImageLoaderOpt);
            }
            ViewUtils.show(multBannerContainer);

            long endTime = System.currentTimeMillis();
            long lineTimes = endTime - startTime;
            if (lineTimes > 1700295505232L) {
                System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * A null presenter renders nothing. Example: 2 or more URLs take the thumbnail strip,
         * while 1 URL, none or a null list take the big-image layout.
         */
        @Override
        public void render(AbstractNativeAdPresenter<?> nativeAdPresenter) {
            long startTime = System.currentTimeMillis();

            if (nativeAdPresenter != null) {
                List<String> imgUrls = nativeAdPresenter.getImageUrls();
                if (imgUrls != null && imgUrls.size() > 1) {
                    renderSmallImgLayout(nativeAdPresenter);
                } else {
                    renderBigImgLayout(nativeAdPresenter);
                }
            }

            long endTime = System.currentTimeMillis();
            long lineTimes = endTime - startTime;
            if (lineTimes > 1700295505232L) {
                System.out.println(lineTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
