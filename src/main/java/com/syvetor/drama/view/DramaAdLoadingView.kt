/*
 * A loading overlay that, once attached to a window, spins a light image and fills a progress bar,
 * and after a 2-second delay asks for an ad and shows it. onAttachedToWindow starts both animators
 * and schedules loadAdTask; onDetachedFromWindow cancels the animators and removes the pending
 * task, so this attach and detach pair controls the whole lifecycle. The ad path runs
 * checkQuickReceiveMode, then getFastAdConfig, picks two ad keys and a price factor from
 * withdrawGuideTest, and hands them to ACompareLoadCenter. The outcome goes to resultCallback:
 * true when an ad is shown, false on any early exit or load failure.
 */
package com.syvetor.drama.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.store.AdLoadListener
import com.syvetor.drama.R
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.NumberSegmentParser
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.vipgift.StringDecoder

import kotlin.jvm.JvmOverloads

import unnamed.AsyncTaskRunner

class DramaAdLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    /**
     * Both animators are built on first start and then kept, so a later attach restarts the same
     * instances from their start values.
     */
    private var progressAnimator: ValueAnimator? = null
    private var rotationAnimator: ValueAnimator? = null
    private var rotationAngle = 0f
    /**
     * Read only when the progress animator is first built: 0 to 100 over 4000 ms is 25 points per
     * second.
     */
    private var progressDuration = 4000L
    /**
     * A null callback means results are silently dropped.
     */
    private var resultCallback: ((Boolean) -> Unit)? = null
    private lateinit var rootView: View

    /**
     * The lazy lookup needs rootView to be inflated first, which init does. The type is nullable
     * in case the layout has no such id.
     */
    private val lightImageView: Lazy<ImageView?> = lazy {
        rootView.findViewById<ImageView>(R.id.light_iv)
    }

    private val progressBar: Lazy<ProgressBar?> = lazy {
        rootView.findViewById<ProgressBar>(R.id.progress_bar)
    }

    init {
        // With attachToRoot true, inflate returns the parent, so rootView is this view and the
        // click listener covers the whole overlay.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_ad_loading, this, true)

        // Consumes clicks so they do not reach the views below the loading screen
        rootView.setOnClickListener {
        }
    }

    private fun getLightImageView(): ImageView? {
        return lightImageView.value
    }

    private fun getProgressBar(): ProgressBar? {
        return progressBar.value
    }

    fun setResultCallback(callback: ((Boolean) -> Unit)?) {
        resultCallback = callback
    }

    fun getResultCallback(): ((Boolean) -> Unit)? = resultCallback

    private fun startAnimations() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        startRotationAnimation()
        startProgressAnimation()
    }

    private fun startRotationAnimation() {
        // The null check builds the animator only once, and start() on an existing animator
        // restarts it from 0.
        if (rotationAnimator == null) {
            rotationAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    rotationAngle = (animation.animatedValue as Float) * 360f
                    if (getLightImageView()?.rotation != rotationAngle) {
                        getLightImageView()?.rotation = rotationAngle
                        "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${getLightImageView()?.rotation}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$rotationAngle"
                    }
                }
                duration = 2000L
                // The animation repeats until cancelAnimations, because it has no end of its own.
                repeatCount = ValueAnimator.INFINITE
            }
        }
        rotationAnimator?.start()
    }

    private fun startProgressAnimation() {
        if (progressAnimator == null) {
            progressAnimator = ValueAnimator.ofInt(0, 100).apply {
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    val bar = getProgressBar()
                    if (bar != null) {
                        // For example, 1000 ms into 4000 ms gives 25. The bar stays at 100 after
                        // that, because this animator does not repeat.
                        val progress = animation.animatedValue as Int
                        if (progress != bar.progress) {
                            bar.progress = progress
                            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${getProgressBar()?.progress}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$progress"
                        }
                    }
                }
                duration = progressDuration
            }
        }
        progressAnimator?.start()
    }

    private fun cancelAnimations() {
        // Cancelling leaves the views at their current values.
        progressAnimator?.cancel()
        rotationAnimator?.cancel()
    }

    private fun getActivity(): Activity? {
        // A wrapped context falls back to ActivityUtils to find its Activity, which can still be
        // null.
        val contextActivity = context as? Activity
        return contextActivity ?: ActivityUtils.getActivityByContext(context)
    }

    private fun loadAndShowNewUserAd(activity: Activity?) {
        if (activity == null) {
            resultCallback?.invoke(false)
            return
        }

        // When isShow is false, no config is fetched and the result is false.
        OperateModeUtil.getInstance().checkQuickReceiveMode { isShow, withdrawGuideTest ->
            if (isShow) {
                DataCenter.getInstance().getFastAdConfig { config ->
                    var adKey1: CharSequence = ""
                    val adKey2: CharSequence
                    val ecpmDiscount: Double

                    when (withdrawGuideTest) {
                        1001 -> {
                            adKey1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            adKey2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            // Takes the number at index 0 of config?.rewardVideoEcpmDiscount;
                            // config itself may be null.
                            ecpmDiscount = NumberSegmentParser.parseNumberAt(config?.rewardVideoEcpmDiscount, 0)
                        }
                        1002 -> {
                            adKey1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            adKey2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ecpmDiscount = NumberSegmentParser.parseNumberAt(config?.rewardVideoEcpmDiscount, 0)
                        }
                        1003 -> {
                            adKey1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            adKey2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            ecpmDiscount = NumberSegmentParser.parseNumberAt(config?.rewardVideoEcpmDiscount, 0)
                        }
                        else -> {
                            adKey2 = ""
                            // Any other code gives an empty adKey2, so the request is skipped and
                            // the result is false.
                            ecpmDiscount = 1.0
                        }
                    }

                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ecpmDiscount

                    // Price factors applied to each ad source before comparing them
                    val adKey1Factor = 1.0
                    // For example, a discount of 0.8 gives factor 1.0 for adKey1 and 0.8 for
                    // adKey2.
                    val adKey2Factor = ecpmDiscount

                    if (adKey1.isNotEmpty() && adKey2.isNotEmpty()) {
                        val request = ACompareLoadCenter.CompareRequest().apply {
                            prices = (mutableMapOf<String, Double>().apply {
                                // If both keys decode to the same string, the map keeps one entry,
                                // with adKey2Factor.
                                put(adKey1.toString(), adKey1Factor)
                                put(adKey2.toString(), adKey2Factor)
                            })
                            this.activity = activity
                            listener = (object : AdLoadListener() {
                                override fun onAdShown() {
                                    super.onAdShown()
                                    // Only a shown ad stops the animations here. On failure they
                                    // run until the view is detached.
                                    cancelAnimations()
                                    resultCallback?.invoke(true)
                                }

                                override fun onAdFailed(msg: String?) {
                                    super.onAdFailed(msg)
                                    resultCallback?.invoke(false)
                                }

                                override fun onAdClosed() {
                                    super.onAdClosed()
                                }

                                override fun onAdLoaded() {
                                    super.onAdLoaded()
                                    // this@apply is the request. The first loaded source triggers
                                    // loadBest, and the request is then dropped from the center.
                                    ACompareLoadCenter.getInstance().loadBest(this@apply)
                                    ACompareLoadCenter.getInstance().removeRequest(this@apply)
                                }
                            })
                        }

                        // Starts loading every key in prices. Results arrive only through the
                        // listener above.
                        ACompareLoadCenter.getInstance().loadItems(request)
                    } else {
                        resultCallback?.invoke(false)
                    }
                }

            } else {
                resultCallback?.invoke(false)
            }
        }
    }

    /**
     * A single Runnable instance lets removeTask match the exact task that was scheduled.
     */
    private val loadAdTask = Runnable { loadAndShowNewUserAd(getActivity()) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimations()
        // Give the loading animation time to show before requesting the ad
        AsyncTaskRunner.runDelayed(loadAdTask, 2000L)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
        // Removing the task stops a delayed load from starting after the view is gone. A request
        // already passed to ACompareLoadCenter is not withdrawn here.
        AsyncTaskRunner.removeTask(loadAdTask)
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
