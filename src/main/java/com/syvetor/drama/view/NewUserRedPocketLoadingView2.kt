/*
 * Full-screen overlay that inflates a loading layout into itself and plays its Lottie animation
 * only when playLottie is called. An empty click listener on the inflated root consumes taps so
 * they never reach views underneath.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.R
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.JvmOverloads

class NewUserRedPocketLoadingView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    companion object {
        @JvmField
        val CONFIG_TEXT: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Resolved lazily on first use, which comes after init has assigned rootView; a lookup before
     * that assignment would throw on the uninitialized lateinit.
     */
    private val animationView: LottieAnimationView? by lazy { rootView.findViewById(R.id.lottie_animation_view) }
    private lateinit var rootView: View

    var onResultListener: ((Boolean) -> Unit)? = null

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_red_pocket_loading2, this, true)
        // Swallow clicks so they don't reach the views underneath
        rootView.setOnClickListener {
        }
    }

    /**
     * Does nothing if the layout has no view with that id, because the lookup result is nullable.
     */
    fun playLottie() {
        animationView?.playAnimation()
    }
    
    private fun getActivity(): Activity? {
        if (context is Activity) {
            return context as Activity
        } else {
            return ActivityUtils.getActivityByContext(context)
        }
    }
}
