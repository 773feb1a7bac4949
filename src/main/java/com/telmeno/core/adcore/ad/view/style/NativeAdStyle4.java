/*
 * Binds a native feed ad into the ssdk_native_ad_style_4 layout by answering the view lookups that
 * BaseFeedRender asks for, each resolved by id inside the inherited mAdContainer. This layout
 * supplies a title, a description and a close button, and reports the ad-tag image, banner
 * container, banner image and button text as null. The whole container is the click target. After
 * the base class binds the ad in setNativeDate, an optional row of image views is filled from the
 * ad's image URLs, one URL per child in order.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;

import java.util.List;

import unnamed.AbstractNativeAdPresenter;
import unnamed.ImageLoaderSetup;
import unnamed.ViewUtils;

/**
 * Each lookup below runs findViewById on mAdContainer, so every getter needs that container to
 * already hold the inflated style-4 layout, or it will throw.
 */
public class NativeAdStyle4 extends BaseFeedRender {


    public NativeAdStyle4(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        // The resource id returned here decides which ids the other getters can find; changing the
        // layout means keeping news_info, news_title, close_btn and multiple_img_container
        // present.
        int layout = R.layout.ssdk_native_ad_style_4;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Style 4 has no ad-tag image, so null is returned rather than looking up an id the layout
        // does not define.
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // The title is read from the view with id news_info, not a view named for titles; the
        // lookup and the cast to TextView depend on that id being a TextView in the layout.
        TextView view = mAdContainer.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No banner container exists in this layout, so none is offered to the base class.
        return null;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No single banner image view exists here either; images are shown through the multi-image
        // row instead.
        return null;
    }


    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no call-to-action text view.
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returning the root container makes a tap anywhere on the ad count as a click, unlike
        // styles that limit clicks to a button.
        ViewGroup container = mAdContainer;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        // The close view is looked up without a cast, so any view type with id close_btn works.
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // The description comes from the view with id news_title, the counterpart to news_info
        // used for the title.
        TextView view = mAdContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }



    @Override
    public void setNativeDate(AbstractNativeAdPresenter<?> nativeDate) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base binding runs first; only afterwards is the image row filled, and nativeDate is
        // dereferenced below, so it must not be null.
        super.setNativeDate(nativeDate);
        LinearLayout multipleImgContainer = mAdContainer.findViewById(R.id.multiple_img_container);
        // A layout without multiple_img_container skips image filling entirely instead of failing.
        if (multipleImgContainer != null) {
            initImgLayout(multipleImgContainer, nativeDate.getImageUrls());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fills the image row from urls, hiding the whole row when there is nothing to show and
     * otherwise loading as many images as both the list and the row allow.
     */
    private void initImgLayout(LinearLayout container,List<String> urls) {
        long currentTimeMillis = System.currentTimeMillis();

        // A null or empty list hides the container and returns early, so no child is shown and no
        // load is started.
        if (urls == null || urls.isEmpty()) {
            ViewUtils.hide(container);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295505243L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ;
        }

        // Caps the loop at the smaller count: with 5 URLs and 3 child views, 3 images load and the
        // last 2 URLs are ignored; with 2 URLs and 3 views, only the first 2 views get images.
        int imageCount = Math.min(urls.size(), container.getChildCount());

        for (int i = 0;i < imageCount;i++) {

            // Every child of the row is cast to ImageView, so the layout must contain only image
            // views in this container or a ClassCastException follows.
            ImageView imageView = (ImageView) container.getChildAt(i);
            if (i < container.getChildCount()) {
                ViewUtils.show(imageView);
                // Each view is made visible before the universal-image-loader singleton loads URL
                // i into it with the shared display options.
                ImageLoader.getInstance().displayImage(urls.get(i),imageView, ImageLoaderSetup.getImageLoaderOptions());
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        // The row is shown only after at least one image has been assigned.
        ViewUtils.show(container);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505243L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
