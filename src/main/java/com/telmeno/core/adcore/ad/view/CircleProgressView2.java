/*
 * Draws a clockwise progress ring that starts at the top of the view and is sized from the
 * progress value. An animator can be handed in so that it is cancelled when the view leaves its
 * window.
 */
package com.telmeno.core.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度（开屏跳过按钮外圈的倒计时进度），进度 0..1
 */
public class CircleProgressView2 extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private ValueAnimator animator;

    public CircleProgressView2(Context context) {
        this(context, null);
    }

    public CircleProgressView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The default stroke is 2dp; setStrokeWidth replaces it with a raw pixel value.
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setProgressColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(int width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /** 随视图一起取消的进度动画 */
    public void setAnimator(ValueAnimator animator) {
        this.animator = animator;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // Starts at -90 degrees (12 o'clock) and sweeps 360*progress. For example, 0.25 draws a
        // quarter ring ending at 3 o'clock. The value is not clamped.
        canvas.drawArc(rect, -90, 360 * progress, false, paint);
    }
}
