/*
 * Shows a purchase retention dialog with an expiry time and a price, and passes button taps to
 * Runnable hooks set by the caller. Values set before the views exist are kept in the two string
 * fields, and init copies them into the TextViews. Setters called after init update the views
 * directly. Close and cancel dismiss the dialog before running their hooks. Pay only runs its hook
 * and leaves dismissal to the caller. show runs the show hook after the base show.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.vipgift.StringDecoder

class DramaInnerBuyStayDialog(var activity: Activity): AnimationDialog(activity, R.style.drama_common_animation_dialog2) {

    private var expireTimeTv: TextView? = null
    private var titleDescTv: TextView? = null
    private var openNowPriceTv: TextView? = null

    var onCloseCallback: Runnable? = null
    var onPayCallback: Runnable? = null
    var onLeaveCallback: Runnable? = null
    var onShowCallback: Runnable? = null

    /**
     * Kept so init can apply a price that was set before the views were found.
     */
    private var openNowPrice = ""
    private var expireTime = ""

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        expireTimeTv = findViewById(R.id.expire_time_tv)
        titleDescTv = findViewById(R.id.title_desc_tv)
        openNowPriceTv = findViewById(R.id.open_now_price_tv)
        // An empty expiry skips both the expiry text and the title description, so both keep their
        // layout defaults.
        if (!TextUtils.isEmpty(expireTime)){
            expireTimeTv?.text = expireTime
            // The title description is blanked when the expiry equals one decoded string, and set
            // to another decoded string otherwise; setExpireTime uses the same rule.
            if (
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) ==
                expireTime
            ){
                titleDescTv?.text =
                    ""
            }else {
                titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        openNowPriceTv?.text = openNowPrice
        findViewById<View>(R.id.close_iv)?.setOnClickListener {
            dismiss()
            onCloseCallback?.run()
        }
        // Pay does not dismiss; the hook decides what happens to the dialog.
        findViewById<View>(R.id.sure_tv)?.setOnClickListener {
            onPayCallback?.run()
        }
        findViewById<View>(R.id.cancel_tv)?.setOnClickListener {
            dismiss()
            onLeaveCallback?.run()
        }
    }

    /**
     * Before init the view references are null, so only the stored value takes effect, and init
     * applies it later.
     */
    fun setExpireTime(expireTime: String) {
        this.expireTime = expireTime
        if (
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) ==
            expireTime
        ){
            titleDescTv?.text =
                ""
        }else {
            titleDescTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        expireTimeTv?.text = expireTime
    }

    fun setOpenNowPrice(price: String) {
        this.openNowPrice = price
        openNowPriceTv?.text = price
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_inner_buy_stay_dialog
    }

    override fun show() {
        super.show()
        onShowCallback?.run()
    }

    override fun callDismiss() {
        super.callDismiss()
    }
}
