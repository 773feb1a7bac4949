/*
 * Hosts an inflated layout and runs two looping effects in it. One is an image that slides
 * diagonally across its own size; the other is a Lottie animation. playLightAnimation creates each
 * animation the first time it is called and restarts both on every call. stopAnimation halts both.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.syvetor.drama.R
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder

class LightAnimatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * inflate with this view as the root attaches the layout's children to this FrameLayout and
     * returns that root.
     */
    private var inflatedView: View? = null

    // 延迟初始化 lightView
    private val lightView: ImageView? by lazy {
        inflatedView?.findViewById(R.id.light_iv)
    }

    private var lottieView: LottieAnimationView? = null

    private var translateAnimation: Animation? = null

    /**
     * clearAnimation removes the translation, so the image returns to its laid-out position.
     */
    fun stopAnimation() {
        lightView?.clearAnimation()
        lottieView?.cancelAnimation()
    }

    fun playLightAnimation() {
        // The TranslateAnimation is created once and reused by every later call.
        if (translateAnimation == null) {
            // 创建 TranslateAnimation，沿对角线从左上方平移到右下方，偏移量为自身宽高
            translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 1f
            ).apply {
                // 设置动画持续时间
                duration = 3000 // 设置动画持续时间为3000毫秒
                repeatCount = Animation.INFINITE // 设置动画无限重复
                repeatMode = Animation.RESTART
            }
        }

        // 获取 ImageView 并启动动画
        val imageView = lightView
        imageView?.startAnimation(translateAnimation)

        // The Lottie view is looked up and set up only on the first call. Its source is chosen
        // from the new-user group read at that moment.
        if (lottieView == null){
            // 加载动画
            lottieView = inflatedView?.findViewById(R.id.lottie_animation_view)
            lottieView?.apply {
                // 设置动画资源
                if (UserUtil.getNewUserGroup() == 1){
                    setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }else{
                    setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                // 设置动画重复次数 (LottieDrawable.INFINITE 表示无限循环)
                repeatCount = LottieDrawable.INFINITE
                repeatMode = LottieDrawable.RESTART
            }
        }
        // 开始动画
        lottieView?.playAnimation()
    }

    init {
        // 加载布局
        inflatedView = LayoutInflater.from(context)
            .inflate(R.layout.gz_drama_light_animator_view, this)
    }
}
