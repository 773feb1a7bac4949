/*
 * Overlay popup that inflates a tip layout, blocks touches on its root and reports both its
 * display and close clicks to DramaEventTracker with a DramaItem whose dramaSourceType is 2.
 * Closing goes through notifyDismiss, which passes this view to the registered DismissListener;
 * the view never removes itself. Construction also sets the host activity's navigation bar to
 * black.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.JvmOverloads
import unnamed.DramaEventTracker

class NewUserTipUnlockSuccessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    companion object {
        @JvmField
        val CONFIG_TEXT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    private val tipRootLayout: ViewGroup? by lazy { rootView.findViewById(R.id.tip_root_cl) }
    private val closeView: View? by lazy { rootView.findViewById(R.id.close_v) }
    private val animatorView: KSNewUserTipAnimatorView by lazy { rootView.findViewById(R.id.animator_view) }

    private lateinit var rootView: View

    var dismissListener :DismissListener ?= null

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip_kuaishou, this, true)
        // Swallow clicks so they don't reach the views underneath
        tipRootLayout?.setOnClickListener {

        }
        closeView?.setOnClickListener {
            DramaEventTracker.trackPopupClick(DramaItem().apply {
                dramaSourceType = 2
            }, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0, "", StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            notifyDismiss()
        }
        // The activity comes from the context directly or through ActivityUtils; if neither yields
        // one, the navigation bar colour is left unchanged.
        getActivity()?.also {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
        }
    }

    /**
     * Only notifies the listener, so with no listener set nothing happens and the view stays
     * attached.
     */
    fun notifyDismiss() {
        dismissListener?.onDismiss(this@NewUserTipUnlockSuccessView)
    }

    private fun getActivity(): Activity? {
        if (context is Activity) {
            return context as Activity
        } else {
            return ActivityUtils.getActivityByContext(context)
        }
    }

    /**
     * Moves the view up by its strokeWidth. For example, margin2 100 with a strokeWidth of 6.5
     * gives topMargin 93 after truncation. The cast requires a ConstraintLayout parent and throws
     * ClassCastException otherwise.
     */
    fun setAnimatorTopMargin(margin2: Int) {
        animatorView.layoutParams.also {
            (it as ConstraintLayout.LayoutParams).topMargin = (margin2 - animatorView.strokeWidth).toInt()
            // Reassigning layoutParams requests a new layout pass, which applies the changed
            // margin.
            animatorView.layoutParams = it
        }
    }

    interface DismissListener{
        fun onDismiss(selfView: View)
    }

    /**
     * Logs the popup-shown event on every attach, so removing and re-adding the view logs it
     * again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        DramaEventTracker.trackPopupName(DramaItem().apply {
            dramaSourceType = 2
        }, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0, "", StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
