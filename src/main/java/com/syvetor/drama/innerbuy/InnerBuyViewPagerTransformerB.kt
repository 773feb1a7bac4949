/*
 * Scales ViewPager2 pages by their offset, the same way as the 0.7 variant but with a minimum of
 * 0.9, which gives a gentler shrink. The centred page is full size, and neighbours shrink linearly
 * toward the centre page.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class InnerBuyViewPagerTransformerB: ViewPager2.PageTransformer {

    private val mMinScale = 0.9f

    private val mDefaultScale = 1.0f

    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        // 设置Y方向中心轴对称
        page.pivotY = (page.height / 2).toFloat()
        page.pivotX = (pageWidth / 2).toFloat()
        if (position < -1) {
            // (-∞,-1)的情况
            page.scaleX = mMinScale
            page.scaleY = mMinScale
            // This equals the scale the [-1,0) branch reaches at -1, so a page leaving the range
            // keeps its size.
            page.pivotX = pageWidth.toFloat()
        } else if (position <= 1) {
            // Scale the page down (between mMinScale and 1) 缩放比例在mMinScale和 1之间变化
            if (position < 0) {
                // [-1,0)的情况
                val scaleFactor = mMinScale + (1 - mMinScale) * (1 + position)
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                page.pivotX = pageWidth.toFloat()
            } else {
                // [0,1]的情况
                val scaleFactor = mMinScale + (1 - mMinScale) * (1 - position)
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                page.pivotX = 0f
            }
        } else {
            // (1,+∞)的情况
            page.pivotX = 0f
            page.scaleX = mMinScale
            page.scaleY = mMinScale
        }
    }


}
