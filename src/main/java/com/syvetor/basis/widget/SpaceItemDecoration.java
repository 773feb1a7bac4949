/*
 * Works out the gaps of each item in a RecyclerView from its adapter position and the item count.
 * Gaps are vertical for a vertical LinearLayoutManager and horizontal otherwise.
 */
package com.syvetor.basis.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a linear list: a space before the first item, one between items and one after the last.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int startSpace;
    private final int space;
    private final int endSpace;

    public SpaceItemDecoration(int startSpace, int space, int endSpace) {
        this.startSpace = startSpace;
        this.space = space;
        this.endSpace = endSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        // For example, with start 16, space 8, end 24 and three items: item 0 gets 16 before, item
        // 1 gets 8 before, and item 2 gets 8 before and 24 after. A single item gets 16 and 24.
        int before = position == 0 ? startSpace : space;
        int after = position == count - 1 ? endSpace : 0;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any layout manager that is not a LinearLayoutManager or a subclass of it is treated as
        // horizontal.
        boolean vertical = lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
        if (vertical) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }
}
