/*
 * Draws a rectangular outline whose sweep-gradient colors rotate around the view's center, one
 * full turn every 2 seconds while the view is attached to a window. The color setters only swap
 * arrays and invalidate. onDraw builds a new gradient from those arrays on every frame and rotates
 * it by the angle that the attach-time animator keeps updating.
 */
package com.telmeno.core.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 广告跑马灯边框：沿边框转动的彩色描边。
 * type 2 为单色（两种颜色交替），type 3 为渐变（两组渐变色交替）。
 */
public class AdMarqueeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Matrix matrix = new Matrix();
    private int type;
    private int[] firstColors = {0xFFFF9CB1, 0xFFFF9CB1};
    private int[] secondColors = {0xFFFF9CB1, 0xFFFF9CB1};
    private float angle;
    private ValueAnimator animator;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The 4dp stroke is converted to pixels. onDraw insets the rectangle by half of it so the
        // whole stroke stays inside the view bounds.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    /** 单色样式的两种颜色 */
    public void setSolidColors(int[] colors) {
        this.firstColors = colors;
        this.secondColors = colors;
        invalidate();
    }

    /** 渐变样式的两组颜色 */
    public void setGradientColors(int[] first, int[] second) {
        this.firstColors = first;
        this.secondColors = second;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is created on each attach and is cancelled and dropped on detach, so the
        // rotation runs only while the view is attached.
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // Type 3 joins both arrays. Any other type, including the default 0, uses three colors.
        // Both arrays need at least one entry. Example: first {A,B} and second {C,D} give
        // {A,B,C,D,A} for type 3 and {A,D,A} otherwise.
        int[] colors = type == 3 ? concat(firstColors, secondColors) : new int[]{firstColors[0], secondColors[secondColors.length - 1], firstColors[0]};
        SweepGradient gradient = new SweepGradient(getWidth() / 2f, getHeight() / 2f, colors, null);
        matrix.setRotate(angle, getWidth() / 2f, getHeight() / 2f);
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
        canvas.drawRect(rect, paint);
    }

    /**
     * Appends a[0] after both arrays so the sweep ends on the color it starts with, which hides
     * the seam at angle 0. Array a must not be empty.
     */
    private static int[] concat(int[] a, int[] b) {
        int[] all = new int[a.length + b.length + 1];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        all[all.length - 1] = a[0];
        return all;
    }
}
