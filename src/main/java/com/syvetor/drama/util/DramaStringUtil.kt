/*
 * Builds SpannableStrings whose text comes from StringDecoder and turns one or two character
 * ranges into tappable links. Each link range gets three spans over the same bounds: a
 * ClickableSpan that calls a DramaRouterPath route, a NoUnderlineSpan that removes the underline,
 * and a ForegroundColorSpan whose color is parsed from another decoded string. createTwoLinkText
 * works out its bounds from the lengths of decoded strings. createLinkText and createMultiLinkText
 * use fixed offsets instead.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.vipgift.StringDecoder

object DramaStringUtil {

    fun createTwoLinkText(): SpannableString {
        // Both bounds come from lengths of separately decoded strings, so each link starts where a
        // given leading text ends. Any end past the length of this text, or below its start, makes
        // setSpan throw.
        val text = SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // 链接位置由前缀文字的长度决定
        val firstStart = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val firstEnd = StringDecoder.decode(byteArrayOf(),
            byteArrayOf()).length
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaRouterPath.openHostRoute()
            }
        }, firstStart, firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Matches the ClickableSpan range so the link is drawn in the paint's link color without
        // the underline that links get by default.
        text.setSpan(NoUnderlineSpan(), firstStart, firstEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Color.parseColor throws IllegalArgumentException when the decoded string is not a color
        // format it accepts, so the method fails before it returns any text.
        text.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(),
            byteArrayOf()))), firstStart, firstEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The second link follows the same rule as the first: both bounds are lengths of decoded
        // strings, and its tap opens the video route.
        val secondStart = StringDecoder.decode(byteArrayOf(),
            byteArrayOf()).length
        val secondEnd = StringDecoder.decode(byteArrayOf(),
            byteArrayOf()).length
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaRouterPath.openVideo()
            }
        }, secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(NoUnderlineSpan(), secondStart, secondEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        text.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(),
            byteArrayOf()))), secondStart, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    fun createLinkText(): SpannableString {
        val text = SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaRouterPath.openHostRoute()
            }
        }, 2, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(NoUnderlineSpan(), 2, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        text.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(),
            byteArrayOf()))), 2, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    fun createMultiLinkText(): SpannableString {
        val text = SpannableString(StringDecoder.decode(byteArrayOf(),
            byteArrayOf()))
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaRouterPath.openHostRoute()
            }
        }, 2, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(NoUnderlineSpan(), 2, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        text.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(),
            byteArrayOf()))), 2, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                DramaRouterPath.openVideo()
            }
        }, 11, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(NoUnderlineSpan(), 11, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        text.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(),
            byteArrayOf()))), 11, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    /**
     * Extends UnderlineSpan but overrides its drawing, so it sets no underline. It paints the
     * covered text in the paint's link color and turns underlining off.
     */
    class NoUnderlineSpan : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }
}
