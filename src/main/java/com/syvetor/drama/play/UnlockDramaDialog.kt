/*
 * Shows a modal dialog asking the user to unlock a drama episode, with open, close and member
 * buttons and an optional countdown that opens it automatically. show(...) stores the drama,
 * episode and layout style before calling the base show(). The open, close, back and timeout paths
 * each store one of the caller's Runnables in runnable before closing, and callDismiss stops the
 * countdown and then runs whichever was stored, so the chosen action fires after the dialog
 * closes. The member button runs its Runnable directly and leaves the dialog open.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class UnlockDramaDialog(var activity: Activity) : NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val tvUnlockitle by lazy { findViewById<TextView>(R.id.tv_unlock_title) }
    private val tvTitleContent by lazy { findViewById<TextView>(R.id.tv_title_content) }
    private val ivLottieAnimationView by lazy { findViewById<LottieAnimationView>(R.id.iv_lottie_animation_view) }
    private val timberTv by lazy { findViewById<TextView>(R.id.timber_tv) }

    private var style = 1

    private var dramaItem: DramaItem? = null
    private var episode: DramaItem.Episode? = null
    private var runnable: Runnable? = null
    var openRunnable: Runnable? = null
    var closeRunnable: Runnable? = null
    var gotoMemberRunnable: Runnable? = null
    var backPressedRunnable: Runnable? = null

    var enableBackPressedCancel = false
    var openTimeOutRunnable: Runnable? = null
    private var isEnableStartOpenTimber = false //是否开启倒计时，默认不开启
    private var countDownSecond = 0.0 //倒计时时长，默认0

    /**
     * Values other than 2, 3 and 4, including the default 1, use the base layout; style is
     * assigned in show(...) before the base show() is called.
     */
    override fun getLayoutResource(): Int {
        return when (style) {
            2 -> R.layout.gz_drama_un_lock_drama_dialog2
            3 -> R.layout.gz_drama_un_lock_drama_dialog3
            4 -> R.layout.gz_drama_un_lock_drama_dialog4
            else -> R.layout.gz_drama_un_lock_drama_dialog
        }
        // style 有其它 类型的话要写在这里。
    }

    override fun init() {
        super.init()
        // This flag is read here, so it must be set before init runs to take effect.
        if (enableBackPressedCancel) {
            setCancelable(true)
        } else {
            setCancelable(false)
        }
        setCanceledOnTouchOutside(false)
        // Safe calls let a layout variant leave out any of these buttons.
        findViewById<View>(R.id.iv_open)?.setOnClickListener {
            runnable = openRunnable
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            runnable = closeRunnable
            dismiss()
        }
        findViewById<View>(R.id.iv_member)?.setOnClickListener {
            // Clearing runnable means a later dismissal will not run an open or close action left
            // over from earlier.
            runnable = null
            gotoMemberRunnable?.run()
        }
        DataCenter.getInstance().readRewardsContentNotice {
            tvUnlockitle?.text = it.toString()
        }
    }

    override fun callDismiss() {
        super.callDismiss()
        // Disposing first stops a pending tick from calling dismiss() again after the dialog has
        // closed.
        openTimberDisposable?.dispose()
        runnable?.run()
    }

    /** Closes at once, without the out animation. */
    fun dismissNoAnimation() {
        callDismiss()
    }

    override fun onBackPressed() {
        // Set before the base call so that, when the dialog is cancelable, the cancel that follows
        // runs the back action.
        runnable = backPressedRunnable
        super.onBackPressed()
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        var dramaId = dramaItem?.dramaId
        // An id longer than 8 characters keeps its first 7 plus a suffix, while an id of exactly 8
        // stays whole; a null id is printed as "null" by the template.
        if (dramaId != null && dramaId.length > 8) {
            dramaId = dramaId.substring(0, 7) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        tvTitleContent?.text = "$dramaId ${episode?.episodeLabel}"
    }

    /**
     * @param style 样式类型。
     */
    fun show(dramaItem: DramaItem?, episode: DramaItem.Episode?, style: Int) {
        this.dramaItem = dramaItem
        this.episode = episode
        this.style = style
        show()
        // enableStartOpenTimber(true) must be called before show(...), since the flag is checked
        // only here.
        if (isEnableStartOpenTimber) {
            DataCenter.getInstance().getFastAdConfig {
                if (it != null) {
                    // If the config is null, the earlier countDownSecond is kept, which is 0 on a
                    // fresh dialog.
                    countDownSecond = it.redPacketAutoOpenSec
                }
                if (countDownSecond > 0) {
                    timberTv?.let { view ->
                        view.visibility = View.VISIBLE
                        view.text = "${countDownSecond.toInt()}" + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        startOpenTimber()
                    }
                } else {
                    timberTv?.visibility = View.GONE
                }
            }
        } else {
            timberTv?.visibility = View.GONE
        }
    }

    fun enableStartOpenTimber(enable: Boolean) {
        isEnableStartOpenTimber = enable
    }

    private var openTimberDisposable: Disposable? = null
    private fun startOpenTimber() {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + countDownSecond + ""
        // interval emits 0 after the first second, then 1, 2 and so on.
        openTimberDisposable = Observable.interval(1, TimeUnit.SECONDS) //每秒发射一个从0开始递增的数
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { aLong ->
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val tickMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + aLong
                val second = countDownSecond - 1
                // With countDownSecond 5, the ticks show 4, 3, 2, 1 and then 0 at five seconds,
                // when the dialog opens; a fractional value such as 5.5 truncates and still
                // reaches 0 at five seconds.
                val number = (second - aLong).toInt()
                timberTv?.text = number.toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (number <= 0) {
                    openTimberDisposable?.dispose()
                    // The timeout action is stored so callDismiss runs it in place of any button
                    // action.
                    runnable = openTimeOutRunnable
                    dismiss()
                }
            }
    }

}
