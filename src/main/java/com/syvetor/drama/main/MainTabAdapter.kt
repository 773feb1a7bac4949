/*
 * Binds each FragmentState to a tab row: tag supplies the label, and selected picks which of two
 * stored values becomes the text colour and icon.
 */
package com.syvetor.drama.main

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvetor.drama.R

class MainTabAdapter :
    BaseQuickAdapter<FragmentState, BaseViewHolder>(R.layout.gz_drama_main_tab_item) {
    override fun convert(holder: BaseViewHolder, item: FragmentState) {
        holder.setText(R.id.drama_tab_text, item.tag)
        // Colour and icon both switch on selected, so changing selected and rebinding the row is
        // what restyles a tab.
        holder.setTextColor(
            R.id.drama_tab_text,
            if (item.selected) item.mOffset else item.mPosition
        )
        holder.setImageResource(
            R.id.drama_tab_icon,
            if (item.selected) item.mCount else item.mIndex
        )
    }
}
