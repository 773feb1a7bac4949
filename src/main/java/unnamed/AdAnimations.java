/*
 * Builds reusable view animations for ad screens: factories that return pop, slide and zoom
 * AnimationSets, helpers that start property animators on a view or TextView, and a builder for a
 * shared-element transition bundle. The factories only build and return a set, so the caller must
 * start it on a view. animateHeight, playTextAnimation and shake start their animations
 * themselves. The interpolators in static fields are reused by every playTextAnimation call, which
 * works because these interpolators keep no per-animation state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AdAnimations {
    /**
     * Static helpers only; the constructor throws UnsupportedOperationException, so the class
     * cannot be instantiated.
     */
    public AdAnimations() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();    // 弹跳
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();    // 动画开始慢然后加速
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);        // 动画飞过一点然后退回来

    /**
     * Fades from transparent to opaque in 100 ms while scaling from 80% to full size in 150 ms.
     * The set lasts as long as its longest child, 150 ms. The bounce interpolator is set on the
     * set, not on either child.
     */
    public static AnimationSet popIn(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        AnimationSet popIn = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        // A pivot of 0.5, 0.5 relative to the view keeps its centre fixed, so a 200 px wide view
        // grows from 160 px to 200 px without shifting.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        popIn.addAnimation(alphaAnimation);
        popIn.addAnimation(scaleAnimation);
        final BounceInterpolator interpolator = new BounceInterpolator();
        popIn.setInterpolator(interpolator);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505540L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return popIn;
    }

    /**
     * Moves the view from one full own height below its laid-out position up to rest over 250 ms;
     * both X values are 0, so only vertical motion occurs, e.g. a 120 px tall view starts 120 px
     * lower.
     */
    public static AnimationSet slideUpIn(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        AnimationSet slideUpIn = new AnimationSet(context, null);

        Animation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f);

        slideIn.setDuration(250);
        slideUpIn.addAnimation(slideIn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505540L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slideUpIn;
    }

    /**
     * Mirror of popIn: fades out over 100 ms and shrinks to 80% about the centre over 150 ms, with
     * a default OvershootInterpolator on the set instead of a bounce.
     */
    public static AnimationSet popOut(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        AnimationSet popOut = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        popOut.addAnimation(alphaAnimation);
        popOut.addAnimation(scaleAnimation);
        final OvershootInterpolator interpolator = new OvershootInterpolator();
        popOut.setInterpolator(interpolator);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505540L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return popOut;
    }

    /**
     * Grows from half size to full over 3 s, with the bounce set on the scale itself.
     * setFillAfter(true) keeps the full-size end state after the animation finishes, and
     * setFillBefore(false) does not apply the 50% start scale before the animation begins.
     */
    public static AnimationSet zoomInPersistent(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        AnimationSet zoomInPersistent = new AnimationSet(context, null);
        new AlphaAnimation(0f, 1f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        zoomInPersistent.addAnimation(scaleAnimation);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505540L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return zoomInPersistent;
    }

    /**
     * Animates the view's layout height from its current height to targetHeight over duration ms
     * by rewriting LayoutParams.height each frame and requesting layout; the view must already
     * have layout params. startHeight is captured once, at call time. A null listener is simply
     * not attached.
     */
    public static void animateHeight(final View view, final int targetHeight, final long duration, final Animator.AnimatorListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        final int startHeight = view.getHeight();
        // The animated int runs from 1 to 100 and becomes fraction value/100, so the first frame
        // already sits at 1%, not 0%. Example: with start 200 and target 400, a value of 50 gives
        // fraction 0.5 and a height of 300.
        ValueAnimator va = ValueAnimator.ofInt(1, 100);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long updateStart = System.currentTimeMillis();
                int value = (int) animation.getAnimatedValue();
                float fraction = value / 100f;
                IntEvaluator intEvaluator = new IntEvaluator();
                view.getLayoutParams().height = intEvaluator.evaluate(fraction, startHeight, targetHeight);
                view.requestLayout();
                long updateElapsed = System.currentTimeMillis() - updateStart;
                if (updateElapsed > 1700295505540L) {
                    System.out.println(updateElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        if (listener != null) {
            va.addListener(listener);
        }
        // The duration is set before start, so the whole 1 to 100 range spans exactly duration ms.
        va.setDuration(duration).start();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505540L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Moves the view from its laid-out position down by one full own height over 250 ms; with
     * fillAfter left unset, the view is drawn at rest again once the animation ends.
     */
    public static AnimationSet slideDownIn(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        AnimationSet slideDownIn = new AnimationSet(context, null);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f);
        translateAnimation.setDuration(250);
        slideDownIn.addAnimation(translateAnimation);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505540L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slideDownIn;
    }

    /**
     * Builds scene-transition options for starting an activity and returns them as a Bundle. A
     * null sharedElement yields an empty pair array, so the transition carries no shared element;
     * otherwise the single view is paired with transitionName.
     */
    public static Bundle makeSharedElementBundle(Activity activity, View sharedElement, String transitionName) {
        long currentTimeMillis = System.currentTimeMillis();
        List<Pair<View, String>> pairs = new ArrayList<>();
        if (sharedElement != null) {
            pairs.add(Pair.create(sharedElement, transitionName));
        }
        // The cast is needed because Java cannot create a generic Pair<View, String>[] directly;
        // toArray fills a raw Pair array sized to the list.
        ActivityOptionsCompat sceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs.toArray((Pair<View, String>[]) new Pair[pairs.size()]));
        Bundle bundle = sceneTransitionAnimation.toBundle();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505540L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bundle;
    }

    /**
     * Plays two phases on the TextView, with property names supplied by the StringDecoder calls.
     * First, a 250 ms animator runs from 0 to 360 with acceleration. Then two 250 ms animators run
     * together from 0.2 to 1 with overshoot, about 500 ms in all.
     */
    public static void playTextAnimation(TextView textView, AnimatorListenerAdapter listener) {
        long currentTimeMillis = System.currentTimeMillis();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        objectAnimator.setDuration(250);
        objectAnimator.setInterpolator(accelerateInterpolator);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        animator1.setDuration(250);
        animator1.setInterpolator(overshootInterpolator);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(textView, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1f);
        animator2.setDuration(250);
        animator2.setInterpolator(overshootInterpolator);
        // The listener is attached only to animator2, so its callbacks follow the second phase,
        // not the first phase or the set as a whole.
        animator2.addListener(listener);
        // play(animator1).with(animator2) starts both together, and after(objectAnimator) holds
        // them until the first animator ends.
        animatorSet.play(animator1).with(animator2).after(objectAnimator);
        animatorSet.start();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505540L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Nudges the view 5 px left and back as a shake, using absolute pixel offsets and 100 ms per
     * pass. A repeatCount of 3 with REVERSE gives four passes (out, back, out, back), so the view
     * ends where it started after 400 ms.
     */
    public static void shake(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        TranslateAnimation animation = new TranslateAnimation(0f, -5f, 0f, 0f);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(100);
        animation.setRepeatCount(3);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505540L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
