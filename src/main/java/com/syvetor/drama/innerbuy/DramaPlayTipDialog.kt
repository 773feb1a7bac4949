/*
 * Shows a dialog that cannot be cancelled, with text holding two tappable link ranges and a cancel
 * and an agree button. Each button dismisses the dialog and stores the matching caller hook in a
 * private field. callDismiss then runs whichever hook was stored. The link text comes from decoded
 * strings, and each link range is found from the lengths of two more decoded strings.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.vipgift.StringDecoder

class DramaPlayTipDialog(context: Context) : AnimationDialog(context) {

    /**
     * Stays null until a button is tapped, so closing the dialog in any other way runs no hook.
     */
    private var runnable : Runnable?= null
    /**
     * Read when the button is tapped, not in init, so a caller may assign these hooks at any time
     * before the tap.
     */
    var cancelRunnable: Runnable? = null
    var agreeRunnable: Runnable? = null

    override fun getLayoutResource(): Int {
        return R.layout.hh_drama_play_tip_dialog
    }

    override fun init() {
        // With back press and outside touches blocked, the two buttons are the only ways to close
        // the dialog.
        setCancelable(false)
        val tvContent: TextView? = findViewById(R.id.tv_content)
        var tvCancel : TextView?= findViewById(R.id.tv_cancel)
        var tvAgree : TextView?= findViewById(R.id.tv_agree)

        tvContent?.let {
            it.text = getVipAndSubscribeProtocolSpanB()
            // ClickableSpan only gets taps when LinkMovementMethod is set, and the transparent
            // highlight hides the tap background.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.highlightColor = Color.TRANSPARENT
        }

        tvCancel?.let{
            it.setOnClickListener {
                dismiss()
                runnable = cancelRunnable
            }
        }

        tvAgree?.let{
            it.setOnClickListener {
                dismiss()
                runnable = agreeRunnable

            }
        }

    }

    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    /**
     * Each range is [length of one decoded text, length of another], e.g. lengths 5 and 11 cover
     * characters 5 to 10. The end must not be below the start or past the full text's length, or
     * setSpan throws.
     */
    private fun getVipAndSubscribeProtocolSpanB(): SpannableString {
        val span = SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        // Range of the first link, taken from the lengths of two decoded texts
        val startAndFirst = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val endAndFirst = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        span.setSpan(
            FirstLinkSpan(),
            startAndFirst,
            endAndFirst,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // INCLUSIVE_EXCLUSIVE, unlike the other spans, also covers text inserted at the start of
        // the range.
        span.setSpan(
            DramaStringUtil.NoUnderlineSpan(),
            startAndFirst,
            endAndFirst,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a colour
        // string it can parse.
        span.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            startAndFirst,
            endAndFirst,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        // Range of the second link, taken from the lengths of two decoded texts
        val startSecond = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val endSecond = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        span.setSpan(
            SecondLinkSpan(),
            startSecond,
            endSecond,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            DramaStringUtil.NoUnderlineSpan(),
            startSecond,
            endSecond,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            startSecond,
            endSecond,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return span
    }



    /**
     * Tapping the first range opens the host route.
     */
    class FirstLinkSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            DramaRouterPath.openHostRoute()
        }
        }

    /**
     * Tapping the second range opens the video route.
     */
    class SecondLinkSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            DramaRouterPath.openVideo()
        }
        }

}
