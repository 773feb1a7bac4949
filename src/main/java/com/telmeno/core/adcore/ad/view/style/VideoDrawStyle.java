/*
 * Supplies a feed-ad renderer for a video-draw layout, with the ad container `mAdContainer`
 * inherited from BaseFeedRender. Each view getter looks up a child of that container by id and
 * returns it, except the banner image and close button getters, which return null.
 * initBannerRender builds an AdvancedBannerRender over the view from getBannerContainer and gives
 * it the style value from getDrawStyle. getBtnTV restyles the action button on every call from the
 * `colors` and `btnTextColor` fields, so the two setters only take effect on the next getBtnTV
 * call. Every method times its own body and prints the elapsed milliseconds only when they exceed
 * a fixed constant.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.DensityUtil;

public class VideoDrawStyle extends BaseFeedRender {
    /**
     * Default two-stop button gradient as ARGB ints; getBtnTV draws a gradient only from two or
     * more entries, and setBtnBackgroundColors never stores fewer.
     */
    private int [] colors = new int[]{-703155, -3656204};
    /**
     * Text colour for the button, parsed once at construction; getBtnTV treats 0 as "leave the
     * layout's colour", so fully transparent black (0) can never be applied.
     */
    private int btnTextColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public VideoDrawStyle(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // Layout whose ids the getters below look up inside mAdContainer.
        int var =  R.layout.ssdk_video_draw_style_layout;
        long endTime = System.currentTimeMillis();
        // Prints the elapsed time only when it exceeds this constant; the same timing pattern ends
        // every method in these files.
        if (endTime - startTime > 1700295505246L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView var =   (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505246L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView var =   (TextView) mAdContainer.findViewById(R.id.ad_title);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505246L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // This container becomes the root that initBannerRender hands to AdvancedBannerRender.
        ViewGroup var =   (ViewGroup) mAdContainer.findViewById(R.id.ad_view_container);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505246L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505246L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No banner image view is exposed by this style, so callers receive null.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        // The view is looked up on each call, so the background and text colour below are
        // reapplied every time this getter runs.
        TextView btnTV = (TextView) mAdContainer.findViewById(R.id.ad_btn);
        //设置背景
        if (colors != null && colors.length > 1) {
            // BL_TR runs the gradient from bottom-left to top-right, so colors[0] sits at the
            // bottom-left corner.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
            // 22dp is converted to pixels for the screen density, for example 66px at density 3.0.
            drawable.setCornerRadius(DensityUtil.dpToPx(22.0F));
            drawable.setShape(GradientDrawable.RECTANGLE);
            btnTV.setBackground(drawable);
        }

        if (btnTextColor != 0) {
            btnTV.setTextColor(btnTextColor);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505246L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    @NonNull
    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The whole ad's click target, declared NonNull to callers.
        View var = mAdContainer.findViewById(R.id.click_view);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505246L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505246L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no close button; callers receive null.
        return null;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView var =   (TextView) mAdContainer.findViewById(R.id.ad_des);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505246L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    @AdvancedBannerRender.ImageStyle
    protected int getDrawStyle() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505246L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always 2, which initBannerRender passes to AdvancedBannerRender.setImageStyle; the
        // ImageStyle annotation limits the value to that render's declared styles.
        return 2;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView var =   (ImageView) mAdContainer.findViewById(R.id.ad_icon);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505246L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // getBannerContainer must find ad_view_container at this point, because its result goes
        // straight into the render.
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer());
        render.setImageStyle(getDrawStyle());
        setBannerRender(render);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505246L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setBtnTextColor(int btnTextColor) {
        long startTime = System.currentTimeMillis();
        // Only stored; the next getBtnTV call applies it, and 0 makes getBtnTV keep the existing
        // text colour.
        this.btnTextColor = btnTextColor;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505246L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A single color is used for both ends of the gradient.
     *
     * @param colors gradient colors of the button background
     */
    public void setBtnBackgroundColors(int[] colors) {
        long startTime = System.currentTimeMillis();
        // A two-or-more array is kept by reference, so later changes the caller makes to it show
        // up in the next getBtnTV call.
        if (colors != null && colors.length > 1) {
            this.colors = colors;
        } else if (colors != null && colors.length == 1) {
            // For example {0xFF2196F3} becomes {0xFF2196F3, 0xFF2196F3}; a null or empty array
            // falls through both branches and keeps the previous colours.
            this.colors = new int[]{colors[0], colors[0]};
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505246L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
