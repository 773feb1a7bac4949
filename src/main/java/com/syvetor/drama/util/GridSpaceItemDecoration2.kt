package com.syvetor.drama.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even gaps between the cells of a grid of [spanCount] columns, none at its edges; every column keeps the same width. */
class GridSpaceItemDecoration2(
    private val spanCount: Int,
    private val columnSpacing: Int,
    private val rowSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        outRect.left = column * columnSpacing / spanCount
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount
        outRect.top = if (position < spanCount) 0 else rowSpacing
    }
}
