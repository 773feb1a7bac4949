package com.syvetor.drama.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps in a grid of [spanCount] columns: [columnSpacing] between columns, [rowSpacing] between rows, and
 * [startEdge]/[endEdge] before the first and after the last column; every column keeps the same width.
 */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val columnSpacing: Int,
    private val rowSpacing: Int,
    private val startEdge: Int,
    private val endEdge: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // what each cell gives up for the gaps and edges
        val share = (startEdge + endEdge + (spanCount - 1) * columnSpacing) / spanCount
        outRect.left = startEdge + column * (columnSpacing - share)
        outRect.right = share - outRect.left
        outRect.top = if (position < spanCount) 0 else rowSpacing
    }
}
