/*
 * Shows a full-screen splash-style native ad. The ad image goes into the banner container, a
 * blurred copy of it fills a background view, and a circular three-second countdown around the
 * close button ends by firing that button's click. setNativeDate is the entry point: it finds the
 * progress, close and background views, builds the countdown animator, lets the base class bind
 * the ad data, then calls loading. loading shows the extra ad layout and posts loadSuccess, which
 * decides from the container's aspect ratio whether the blurred background is shown and starts the
 * countdown. destroy tears the countdown down without triggering the close click.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.CircleProgressView2;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import java.util.concurrent.TimeUnit;

import unnamed.AbstractNativeAdPresenter;
import unnamed.ViewUtils;

public class SplashStyle extends BaseFeedRender {
    /**
     * Countdown ring around the close button; its progress follows the animator value from 0 to 1.
     */
    private CircleProgressView2 mProgress;
    /**
     * Built in setNativeDate and set back to null by destroy, which is why loadSuccess and destroy
     * check it before use.
     */
    private ValueAnimator mAnimator;
    /**
     * Background view that receives the blurred copy of the ad image; loadSuccess shows it only on
     * tall containers.
     */
    private ImageView mBg;
    /**
     * Close button; the countdown clicks it when it ends, and getCloseBtn hands it to the base
     * class.
     */
    private View mClose;

    public SplashStyle(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // Wraps the base render so each bitmap it shows is also blurred into mBg; if blurring
        // fails, blurBitmap returns null and the background is hidden instead of keeping a stale
        // image.
        AdvancedBannerRender bannerRender = new AdvancedBannerRender(getBannerContainer()) {
            @Override
            protected void tryAndShow(Bitmap bitmap, ImageView imageView) {
                long startTime = System.currentTimeMillis();
                super.tryAndShow(bitmap, imageView);
                // Runs after the base class has shown the bitmap, so the foreground image appears
                // even when blurring fails.
                Bitmap blurBitmap = blurBitmap(imageView.getContext(),bitmap);
                if (null != blurBitmap) {
                    mBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mBg.setImageBitmap(blurBitmap);
                } else {
                    ViewUtils.hide(mBg);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295505245L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


        };

        bannerRender.setImageStyle(1);
        setBannerRender(bannerRender);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     *  高斯模糊
     */
    protected Bitmap blurBitmap(Context context, Bitmap bitmap){
        // Returns a new ARGB_8888 bitmap the same size as the input, blurred with radius 5 and
        // then overlaid with a color. Any exception along the way returns null. The finally block
        // destroys the RenderScript context on both the success and failure paths.
        long startTime = System.currentTimeMillis();
        Bitmap outBitmap = null;
        RenderScript renderScript = null;
        try {
            //Create another bitmap that will hold the results of the filter.
            outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            //Create renderScript
            renderScript = RenderScript.create(context.getApplicationContext());
            //Create allocation from Bitmap
            Allocation allocation = Allocation.createFromBitmap(renderScript, bitmap);
            // The output allocation is backed by outBitmap, but the blur result lives in the
            // allocation's memory until copyTo runs below.
            Allocation outAllocation = Allocation.createFromBitmap(renderScript, outBitmap);
            //Create blur scrip instance
            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

            //Set the radius of the blur
            scriptIntrinsicBlur.setRadius(5f);

            //Perform blur on input allocation
            scriptIntrinsicBlur.setInput(allocation);
            //Copy script result into out allocation
            scriptIntrinsicBlur.forEach(outAllocation);
            // Without this copy, outBitmap would stay blank, because forEach writes only into
            // outAllocation.
            outAllocation.copyTo(outBitmap);
            Canvas canvas = new Canvas(outBitmap);
            // drawColor fills the whole bitmap using source-over blending, so the color is
            // composited on top of the blurred pixels rather than replacing the blur step.
            canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (Exception error) {
            // The finally block still runs after this return, so the RenderScript context is
            // released even on failure; the partly built outBitmap is dropped.
            return null;
        } finally {
            if (null != renderScript) {
                renderScript.destroy();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505246L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return outBitmap;
    }

    /**
     * Makes the extra ad layout visible, then posts loadSuccess onto the banner container's
     * message queue. It therefore runs on a later main-thread message, when the container has had
     * a chance to be measured.
     */
    protected void loading() {
        long startTime = System.currentTimeMillis();
        ViewGroup aera = getBannerContainer();
        mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other).setVisibility(View.VISIBLE);
        aera.post(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                loadSuccess();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295505245L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void loadSuccess() {
        long startTime = System.currentTimeMillis();
        if (mAdContainer != null) {
            // Height-to-width ratio of the container. For a 1080×2340 container this gives 2.17,
            // which is above 16/9 (1.78), so the background shows. For 1080×1920 the ratio equals
            // 16/9 exactly, so it is hidden. An unmeasured 0×0 container gives NaN, and the
            // comparison is false, so it is hidden too.
            float xR = mAdContainer.getMeasuredHeight() * 1f / mAdContainer.getMeasuredWidth();
            if (xR > 16f / 9f) {
                ViewUtils.show(mBg);
            } else {
                ViewUtils.hide(mBg);
            }
        }
        // Starts the three-second countdown; if destroy already ran, mAnimator is null and nothing
        // starts.
        if (mAnimator != null) {
            mAnimator.start();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(AbstractNativeAdPresenter<?> data) {
        long startTime = System.currentTimeMillis();
        // These three views are looked up first because the rest of this method, the blur render
        // and loadSuccess all use them.
        mProgress = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        mClose = mAdContainer.findViewById(R.id.close_btn);
        mBg = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);

        Context context = mProgress.getContext();
        // One dimension serves as the ring's stroke width and, halved, as the close button's
        // margin on every side. For example, a value of 6 px gives 3 px margins, while 5 px gives
        // 2 px because the cast truncates 2.5.
        int wh = context.getResources().getDimensionPixelOffset(R.dimen.ssdk_splash_style_close_progress_width);
        mProgress.setProgressColor(ContextCompat.getColor(context,R.color.ssdk_splash_style_close_progress_color));
        mProgress.setStrokeWidth(wh);

        ViewGroup.LayoutParams layoutParams = mClose.getLayoutParams();
        // The margin is applied only when the button's parent uses margin-aware layout params;
        // otherwise the button keeps its layout position.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            int margin = (int) (wh / 2f);
            ((ViewGroup.MarginLayoutParams)layoutParams).setMargins(margin, margin, margin, margin);
            mClose.setLayoutParams(layoutParams);
        }

        // Animates from 0 to 1 over the duration set below; each frame's value is pushed to the
        // ring as its progress fraction.
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long startTime = System.currentTimeMillis();
                float value = (float) animation.getAnimatedValue();
                mProgress.setProgress(value);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295505245L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295505245L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                long startTime = System.currentTimeMillis();
                // Fires the close button's click listener programmatically, so the ad closes as if
                // the user had tapped it once the countdown finishes.
                mClose.performClick();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295505245L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295505245L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295505245L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Three seconds, converted to the milliseconds that setDuration expects.
        mAnimator.setDuration(TimeUnit.SECONDS.toMillis(3));

        // The animator is fully configured before the base class binds the data and before loading
        // runs, so loadSuccess finds it ready to start.
        super.setNativeDate(data);

        // Hands the same animator to the progress view.
        mProgress.setAnimator(mAnimator);

        loading();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @NonNull
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View clickView = mAdContainer.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // Layout whose children all the getters below look up through mAdContainer.
        int layout = R.layout.ssdk_splash_style_layout_1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View close = mClose;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return close;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Container that the render built in initBannerRender draws the ad image into; loading
        // also posts loadSuccess through it.
        ViewGroup group = mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Listeners are removed before cancel because ValueAnimator.cancel also dispatches
     * onAnimationEnd, which would otherwise click the close button. Clearing the field makes a
     * later loadSuccess skip starting the animator.
     */
    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (mAnimator != null) {
            mAnimator.removeAllUpdateListeners();
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505246L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
