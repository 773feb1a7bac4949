/*
 * Draws separators between RecyclerView children and reserves room for them. getItemOffsets adds
 * mDividerHeight pixels after each item (below it in a vertical list, to its right in a horizontal
 * one), and onDraw fills that same gap for each attached child. The constructor chosen decides
 * what is drawn: the theme's list divider, a drawable resource whose intrinsic height becomes the
 * thickness, or a solid paint colour with a given thickness and optional side insets.
 */
package com.syvetor.basis.base.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.vipgift.StringDecoder;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private Drawable mDivider;
    /**
     * Used both as the reserved offset and as the drawn bar's thickness, so the gap and the bar
     * always match.
     */
    private int mDividerHeight = 2;//分割线高度
    private int mOrientation;//列表的方向：LinearLayoutManager.VERTICAL或LinearLayoutManager.HORIZONTAL
    /**
     * Looked up by the two-argument constructor; the drawable sits at index 0 of the resulting
     * TypedArray.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * These insets are applied only by drawHorizontal, shortening each bar from the list's padded
     * edges; drawVertical ignores them.
     */
    private int mDividerPaddingLeft = 0;
    private int mDividerPaddingRight = 0;

    public RecycleViewDivider(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            // Any value other than the two LinearLayoutManager orientations is rejected before the
            // theme is read.
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        mOrientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // The TypedArray must be recycled once the drawable has been read from it.
        a.recycle();
    }

    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // The thickness follows the chosen drawable instead of the default of 2.
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        mDividerHeight = dividerHeight;
        // mPaint is set only here and in the padded constructor that delegates here; the theme
        // drawable from the delegated constructor is still set, so onDraw draws it first and then
        // paints this colour over it.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);//实心矩形
    }


    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerPaddingLeft, int dividerPaddingRight,
                              int dividerColor) {
        this(context, orientation, dividerHeight, dividerColor);
        mDividerPaddingLeft = dividerPaddingLeft;
        mDividerPaddingRight = dividerPaddingRight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, and the set below overwrites all four sides; e.g. height 2
        // in a vertical list gives (0,0,0,2), so 2px sit under every item, the last one included.
        super.getItemOffsets(outRect, view, parent, state);
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // A vertical list stacks items, so its separators are horizontal bars; each draw method is
        // named after the bar, not the list.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }


    /**
     * 绘制横向 item 分割线
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft() + mDividerPaddingLeft;
        // Bars span the content width minus the extra insets; e.g. width 1080, padding 16 on both
        // sides, insets 32 and 0 give left 48 and right 1064.
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight() - mDividerPaddingRight;
        final int childCount = parent.getChildCount();
        // Only currently attached children are visited; each bar starts just past the child's
        // bottom margin, which is where the reserved offset begins.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * 绘制纵向 item 分割线
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Bars run the full content height between top and bottom padding, with no extra insets.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each bar starts right after the child's right margin and is mDividerHeight wide,
            // filling the gap reserved on that side.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

}
