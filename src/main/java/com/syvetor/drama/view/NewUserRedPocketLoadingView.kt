/*
 * Inflates a loading layout into this FrameLayout, takes clicks on the whole view, and plays a
 * Lottie animation from that layout when asked. It also holds one optional Callback2 listener that
 * this class only stores and returns.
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

import unnamed.Callback2

class NewUserRedPocketLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    companion object{
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }


    private var listener : Callback2<Boolean,Unit>? = null

    private lateinit var rootView : View

    /**
     * Looked up on first use by playLottie. This needs rootView, which is set in init.
     */
    private val lottieView by lazy {
        rootView.findViewById<LottieAnimationView>(R.id.lottie_animation_view)
    }


    private val activity
        get() = if (context is Activity) {
            context as Activity
        } else {
            ActivityUtils.getActivityByContext(context)
        }

    init {
        // With attachToRoot true, inflate returns this view itself, so rootView and the click
        // listener cover the whole loading view.
        rootView =  LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_red_pocket_loading,this, true)
        // Consume clicks so they don't reach the views underneath
        rootView.setOnClickListener {

        }
    }



    fun playLottie(){
        lottieView?.playAnimation()
    }


    fun getListener(): Callback2<Boolean,Unit>? {
        return listener
    }

    public fun setListener(listener: Callback2<Boolean,Unit>?) {
        this.listener = listener
    }

}
