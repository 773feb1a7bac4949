/*
 * Static helpers that build and start view animations. Some return view-animation AnimationSets
 * for the caller to start: a bounce-in, an overshoot-out, a slide up or down by the view's own
 * height, and a slow scale-in. Others start animations directly: a property-animated height
 * change, a rotate-then-fade on a TextView, and a short horizontal shake. makeTransitionBundle
 * turns an optional shared view into an options Bundle for a scene-transition activity start. The
 * class cannot be instantiated; the static interpolators are built once when the class loads and
 * are shared by every rotate-and-fade call.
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

public class AnimationHelper {

    private static AccelerateInterpolator accelerateInterpolator;
    /**
     * Created with tension 4.0, twice the library default of 2.0, so the rotate-and-fade animators
     * overshoot more than the default-built interpolator in createOvershootOutAnimation.
     */
    private static OvershootInterpolator overshootInterpolator;
    private static BounceInterpolator bounceInterpolator;

    static {
        bounceInterpolator = new BounceInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();
        overshootInterpolator = new OvershootInterpolator(4.0f);
    }

    /**
     * Throwing here leaves the static methods as the only way to use the class.
     */
    public AnimationHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public static AnimationSet createBounceInAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the view grows from 80% to full size
        // around its own centre.
        ScaleAnimation scale = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, 1, 0.5f, 1, 0.5f);
        // The fade finishes at 100 ms while the scale runs to 150 ms, so the whole set lasts 150
        // ms.
        alpha.setDuration(100);
        scale.setDuration(150);

        set.addAnimation(alpha);
        set.addAnimation(scale);
        BounceInterpolator bounceInterpolator = new BounceInterpolator();
        set.setInterpolator(bounceInterpolator);

        return set;
    }

    public static AnimationSet createOvershootOutAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        // Mirrors the bounce-in: shrinks from full size to 80% around the centre while fading to
        // transparent.
        ScaleAnimation scale = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, 1, 0.5f, 1, 0.5f);
        alpha.setDuration(100);
        scale.setDuration(150);

        set.addAnimation(alpha);
        set.addAnimation(scale);
        OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
        set.setInterpolator(overshootInterpolator);

        return set;
    }

    public static AnimationSet createSlideUpAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        // Y goes from one full view height below its place to its place, so the view slides up
        // into position over 250 ms.
        TranslateAnimation tAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        tAnim.setDuration(250);
        set.addAnimation(tAnim);
        return set;
    }

    public static AnimationSet createSlideDownAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        // Y goes from the view's place to one full view height below it, so the view slides down
        // and out.
        TranslateAnimation tAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        tAnim.setDuration(250);
        set.addAnimation(tAnim);
        return set;
    }

    public static AnimationSet createSlowFadeInAnimation(Context context) {
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation animationAlpha = new AlphaAnimation(0f, 1f);
        // Grows from half size about the centre over 3 s with a bounce; fillAfter keeps the final
        // full size once the animation ends.
        ScaleAnimation animationScale = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationScale.setDuration(3000);
        animationScale.setFillAfter(true);
        animationScale.setFillBefore(false);
        animationScale.setInterpolator(new BounceInterpolator());
        set.addAnimation(animationScale);
        return set;
    }

    public static void animateHeight(View view, int height, long delay, Animator.AnimatorListener listener) {
        // Read once at call time, so the view must already be laid out or the animation starts
        // from a height of 0.
        final int start = view.getHeight();
        final int end = height;
        // The animator steps from 1 to 100 and each value is divided by 100, so the first frame is
        // at fraction 0.01, not 0.
        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = ((int)animation.getAnimatedValue()) / 100f;
                IntEvaluator evaluator = new IntEvaluator();
                // IntEvaluator gives start plus fraction times (end minus start): from 200 to 400
                // at value 50, that is 200 + 0.5 * 200 = 300.
                view.getLayoutParams().height = evaluator.evaluate(fraction, start, end);
                // Changing the layout params alone does not resize the view; requestLayout makes
                // the new height take effect.
                view.requestLayout();
            }
        });
        if(listener != null) {
            animator.addListener(listener);
        }
        // The value passed as delay is used as the animation's duration; the animation starts at
        // once.
        animator.setDuration(delay).start();
    }

    public static Bundle makeTransitionBundle(Activity activity, View view, String name) {
        List<Pair> lst = new ArrayList<Pair>();
        // With a null view the array is empty, so the transition has no shared element.
        if(view != null) {
            lst.add(Pair.create(view, name));
        }
        ActivityOptionsCompat activityOptionsCompat  = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, lst.toArray((Pair[])new Pair[lst.size()]));
        return activityOptionsCompat.toBundle();
    }

    public static void animateRotateAndFade(TextView bInfo, AnimatorListenerAdapter listener) {
        AnimatorSet senderAll = new AnimatorSet();
        ObjectAnimator senderRotation = ObjectAnimator.ofFloat(bInfo, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{0f, 360f});
        senderRotation.setDuration(250);
        senderRotation.setInterpolator(accelerateInterpolator);
        ObjectAnimator senderFadeOut =ObjectAnimator.ofFloat(bInfo, StringDecoder.decode(new byte[]{}, new byte[]{}),new float[]{0.2f, 1f});
        senderFadeOut.setDuration(250);
        senderFadeOut.setInterpolator(overshootInterpolator);
        ObjectAnimator senderFadeOutWithListener = ObjectAnimator.ofFloat(bInfo, StringDecoder.decode(new byte[]{}, new byte[]{}),
                new float[]{0.2f, 1f});
        senderFadeOutWithListener.setDuration(250);
        senderFadeOutWithListener.setInterpolator(overshootInterpolator);
        senderFadeOutWithListener.addListener(listener);
        // The rotation from 0 to 360 degrees runs first, then both 0.2-to-1 animators run
        // together; only one of them has the listener, so it fires once.
        senderAll.play(senderFadeOut).with(senderFadeOutWithListener).after(senderRotation);
        senderAll.start();
    }

    public static void shakeView(View view) {
        // Moves 5 px left and back; three repeats in REVERSE mode make four 100 ms runs, ending
        // where the view started.
        TranslateAnimation shakeSend = new TranslateAnimation(0, -5, 0, 0);
        shakeSend.setInterpolator(new OvershootInterpolator());
        shakeSend.setDuration(100);
        shakeSend.setRepeatCount(3);
        shakeSend.setRepeatMode(Animation.REVERSE);
        view.startAnimation(shakeSend);
    }
}
