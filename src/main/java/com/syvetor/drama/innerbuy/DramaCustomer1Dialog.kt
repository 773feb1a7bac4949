/*
 * A full-screen overlay that shows two panels, each holding a fragment obtained from ARouter and
 * placed in its own container. open must be called before show: it stores the host activity and
 * close callback and fills the first panel; if activity is null, show skips the detail fragment
 * and the navigation bar colour changes. show slides the first panel up, and its button swaps in
 * the second panel with a three-second countdown. Once the count reaches zero, the second button
 * hides the overlay and runs the callback. hide slides whichever panel is visible off screen.
 */
package com.syvetor.drama.innerbuy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.util.DimenUtils
import com.syvetor.vipgift.StringDecoder

import unnamed.GoodConfigTracker

@SuppressLint("")
class DramaCustomer1Dialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Each lookup is lazy, so it runs on first use, which comes after init has inflated the layout
     * into this view.
     */
    private val viewOne by lazy { findViewById<View>(R.id.view_one) }
    private val viewOneTitle by lazy { findViewById<TextView>(R.id.view_one_title) }
    private val viewOneButton by lazy { findViewById<View>(R.id.view_one_button) }
    private val oneVClose by lazy { findViewById<View>(R.id.one_v_close) }
    private val viewTwo by lazy { findViewById<View>(R.id.view_two) }
    private val viewTwoButton by lazy { findViewById<TextView>(R.id.view_two_button) }
    private val twoVClose by lazy { findViewById<View>(R.id.two_v_close) }
    /**
     * Stored by show so the click handlers wired in init can pass the current item and source to
     * GoodConfigTracker.
     */
    private var dramaItem: UserDataResponse.MemberInfo.MemberGoods? = null
    private var sourceId: String? = null

    /**
     * Set by open; run only from the second button once the countdown has finished.
     */
    private var closeCallback: Runnable? = null

    // Shows the remaining seconds on the second button and ticks once per second until zero
    private fun updateCountdown() {
        // At zero the button gets its final text and full opacity, matching the zero check in the
        // second button's click handler.
        if (countdown == 0) {
            viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            viewTwoButton.alpha = 1f
            return
        }
        viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countdown + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Clearing pending posts keeps a single tick chain when the first button is tapped again
        // mid-count. Starting from 3, the button shows 3, 2 and 1, then the final text about three
        // seconds later.
        countdownHandler.removeCallbacksAndMessages(null)
        countdownHandler.postDelayed({
            countdown--
            updateCountdown()
        },1000)
    }
    /**
     * Reset to 3 each time the first button is pressed.
     */
    private var countdown = 3
    /**
     * Bound to the main looper, so each tick updates the button on the UI thread.
     */
    private val countdownHandler by lazy { Handler(Looper.getMainLooper()) }
    private var activity: FragmentActivity? = null
    fun show(item: UserDataResponse.MemberInfo.MemberGoods?,sourceId: String) {
        dramaItem = item
        this.sourceId = sourceId
        // 构建剧集详情页
        if (item != null) {
            // Throws NullPointerException if the route yields no fragment; the commit happens only
            // when open has supplied an activity.
            val fragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.buildDramaDetailRoute(item.commodityId)).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false).navigation() as Fragment? ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.view_two_webView, fragment)?.commitAllowingStateLoss()
        }
        visibility = VISIBLE
        // The first panel starts 400dp down and slides to 0 in 300 ms. The second panel is reset
        // to 0 because an earlier hide may have left it moved down by its own height.
        viewOne.translationY = DimenUtils.getDimen(R.dimen.gz_dp_400).toFloat()
        viewOne.visibility = VISIBLE
        viewTwo.translationY = 0f
        viewTwo.visibility = INVISIBLE
        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_ffffff))
        }
        // Cancelling and dropping the listener stops a running hide animation, whose end callback
        // would otherwise make the overlay invisible right after show.
        viewOne.animate().apply {
            cancel()
            setListener(null)
        }.translationY(0f).setDuration(300).start()
        GoodConfigTracker.trackEntryFirst(dramaItem, this.sourceId)
    }

    /**
     * Returns true when it starts a slide-out, false when the overlay or both panels are not
     * visible, so a caller can tell whether the request was handled.
     */
    fun hide(): Boolean {
        if (visibility == VISIBLE) {
            // The second panel takes precedence and slides down by its own height.
            if (viewTwo.visibility == VISIBLE) {
                viewTwo.animate().apply {
                    cancel()
                    setListener(null)
                }.translationY(viewTwo.height.toFloat()).setDuration(300).setListener(object :AnimatorListenerAdapter(){
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        // The overlay becomes invisible only when the animation ends, and the
                        // navigation bar is set back to black then.
                        this@DramaCustomer1Dialog.visibility = INVISIBLE
                        activity?.let {
                            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
                        }
                    }
                }).start()
                return true
            } else {
                if (viewOne.visibility == VISIBLE) {
                    viewOne.animate().apply {
                        cancel()
                        setListener(null)
                    }.translationY(DimenUtils.getDimen(R.dimen.gz_dp_400).toFloat()).setDuration(300).setListener(object :AnimatorListenerAdapter(){
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            this@DramaCustomer1Dialog.visibility = INVISIBLE
                            activity?.let {
                                BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
                            }
                        }
                    }).start()
                    return true
                }
            }
        }
        return false
    }

    init {
        View.inflate(context, R.layout.gz_dialog_drama_customer_1, this)
        // A clickable overlay consumes touches, so they do not reach the views beneath it.
        isClickable = true
        oneVClose.setOnClickListener {
            hide()
        }
        // Switches panels without animation, then dims the second button and restarts the
        // countdown.
        viewOneButton.setOnClickListener {
            viewOne.visibility = INVISIBLE
            viewTwo.visibility = VISIBLE
            GoodConfigTracker.trackEntrySecond(dramaItem, sourceId)
            countdown = 3
            viewTwoButton.alpha = .5f
            updateCountdown()
        }
        // Taps before zero are ignored. This path hides the overlay at once, with no animation and
        // no navigation bar colour change.
        viewTwoButton.setOnClickListener {
            if (countdown == 0) {
                this.visibility = INVISIBLE
                closeCallback?.run()
                GoodConfigTracker.trackEntryReversed(dramaItem, sourceId)
            }
        }
        twoVClose.setOnClickListener {
            hide()
        }
        val appName = AppUtils.getAppName()
        viewOneTitle.text = appName+StringDecoder.decode(byteArrayOf(), byteArrayOf()) + appName+StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Stays hidden until show is called.
        this.visibility = INVISIBLE
    }

    /**
     * Throws NullPointerException if the route yields no fragment. The activity stored here is
     * used later by show and hide.
     */
    fun open(activity: FragmentActivity, closeCallback: Runnable) {
        this.closeCallback = closeCallback
        this.activity = activity
        val fragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.buildUserRoute()).withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false).navigation() as Fragment? ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.view_one_webView, fragment)
            .commitAllowingStateLoss()
    }
}
