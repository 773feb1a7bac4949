/*
 * Draws a dimming mask over its whole area and erases a rounded hole over the holder's view, then
 * places the confirm button just below that hole. show waits for layout, measures the hole
 * relative to this view and only then makes the guide visible. Touches end in deliver, which hands
 * one result to the listener and then drops it.
 */
package com.syvetor.drama.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syvetor.drama.R;

import unnamed.BoolListener;
import unnamed.DramaMainTabHandler;

/**
 * The home guide: darkens the screen except over the first drama card the home list hands over, with a button
 * under it. The button and a tap on the card answer true, a tap elsewhere false.
 */
public class GuideView extends FrameLayout {
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The CLEAR mode makes this paint erase the mask pixels it covers rather than paint over them.
     */
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF holeRect = new RectF();
    private final TextView confirmView;
    private BoolListener<Boolean> onResultListener;
    private DramaMainTabHandler dramaHolder;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this call a FrameLayout skips onDraw, and no mask would be drawn.
        setWillNotDraw(false);
        // A software layer gives the view its own bitmap, so CLEAR erases only the mask and the
        // screen beneath shows through the hole.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // The guide stays hidden until show has placed the hole.
        setVisibility(INVISIBLE);
        maskPaint.setColor(ContextCompat.getColor(context, R.color.drama_guide_mask));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        confirmView = new TextView(context);
        confirmView.setText(R.string.drama_guide_confirm_word);
        confirmView.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff));
        confirmView.setBackgroundResource(R.drawable.drama_button_bg);
        confirmView.setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.gz_dp_12);
        confirmView.setPadding(padding, padding / 2, padding, padding / 2);
        confirmView.setOnClickListener(v -> deliver(true));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        addView(confirmView, lp);
        // This click fires only for taps outside both the button and the hole, because a release
        // inside the hole is consumed in onTouchEvent first.
        setOnClickListener(v -> deliver(false));
    }

    public void setOnResultListener(BoolListener<Boolean> onResultListener) {
        this.onResultListener = onResultListener;
    }

    public void bindDramaHolder(DramaMainTabHandler dramaHolder) {
        this.dramaHolder = dramaHolder;
    }

    public void show() {
        // Posting the work lets the pending layout finish first, so the window positions and sizes
        // are real values.
        post(() -> {
            locateHole();
            setVisibility(VISIBLE);
        });
    }

    /**
     * Both positions are in window coordinates, so their difference places the target inside this
     * view. For example, with own (0, 75), target (40, 300), offset 10 and size 200 by 100, the
     * hole runs from (30, 215) to (250, 335).
     */
    private void locateHole() {
        holeRect.setEmpty();
        View target = dramaHolder == null ? null : dramaHolder.getView();
        if (target != null) {
            int[] own = new int[2];
            int[] other = new int[2];
            getLocationInWindow(own);
            target.getLocationInWindow(other);
            int offset = dramaHolder.getOffset();
            float left = other[0] - own[0] - offset;
            float top = other[1] - own[1] - offset;
            holeRect.set(left, top, left + target.getWidth() + 2f * offset, top + target.getHeight() + 2f * offset);
        }
        LayoutParams lp = (LayoutParams) confirmView.getLayoutParams();
        // With no holder or view the hole stays empty, its bottom is 0, and the button sits 20 dp
        // below the top.
        lp.topMargin = (int) holeRect.bottom + getResources().getDimensionPixelSize(R.dimen.gz_dp_20);
        confirmView.setLayoutParams(lp);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // The press is already accepted because the view is clickable, so the release reaches this
        // check. Returning true here keeps the click listener from also firing and delivering
        // false.
        if (event.getAction() == android.view.MotionEvent.ACTION_UP && holeRect.contains(event.getX(), event.getY())) {
            deliver(true);
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void deliver(boolean confirmed) {
        if (onResultListener != null) {
            BoolListener<Boolean> listener = onResultListener;
            // The listener is cleared before it is called, so only the first result is ever
            // delivered.
            onResultListener = null;
            listener.onResult(confirmed);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        if (!holeRect.isEmpty()) {
            float radius = getResources().getDimension(R.dimen.gz_dp_8);
            canvas.drawRoundRect(holeRect, radius, radius, clearPaint);
        }
        super.onDraw(canvas);
    }
}
