/*
 * Hosts a content page built by a drama service and shows the user's balance above it.
 * onViewCreated shows the loading view and then requestData chains two DataCenter callbacks, first
 * the unlock count and then membership status, before the page is created and swapped into the
 * container. The loading view is hidden after that step even if creation throws. onResume passes
 * resume on to the embedded page and asks the presenter for the balance, which comes back through
 * balanceInfoCallback.
 */
package com.syvetor.drama.home.kuaishou

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.home.DramaListView
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.vipgift.StringDecoder
import unnamed.AccountHolder

class DramaKSHomeFragment : BasePresenterFragment<DramaKSHomePresenter>(), HomeView, DramaListView {
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * These view lookups are getters that run on every access, so they give null before the view
     * exists or after it is destroyed; every use goes through a null-safe call.
     */
    private val amountTv
        get() = view?.findViewById<TextView>(R.id.amount_tv)
    private val withdrawTv
        get() = view?.findViewById<TextView>(R.id.withdraw_tv)
    private val containerLayout
        get() = view?.findViewById<View>(R.id.container_layout)
    private val pageLoadingView
        get() = view?.findViewById<View>(R.id.page_loading)
    var ksTubePageFragment: Fragment? = null

    private fun initView()  {
        withdrawTv?.setOnClickListener {
            DramaRouterPath.jumpToWithDraw(activity)
        }
    }

    private fun requestData() {
        DataCenter.getInstance().fetchUnlockEpisode { globalUnlockEpisode ->
            DataCenter.getInstance().checkMemberStatus { isMember ->
                try {
                    // A member gets Int.MAX_VALUE as the unlock count. Otherwise the fetched count
                    // is used, or 0 when it is null; for example, a non-member with a null count
                    // gets 0.
                    val finalUnLockCount = if (isMember) Int.MAX_VALUE else globalUnlockEpisode ?: 0
                    val dramaKSService = ComponentManager.getInstance().getDramaKSService()
                    // A missing or non-numeric user id becomes 0L. The trailing lambda opens the
                    // player only when both the selected item and the context are non-null.
                    val resultPair = dramaKSService.createKsContentPage(context, AccountHolder.getInstance().userInfo.userId?.toLongOrNull() ?: 0L, finalUnLockCount, 1) {
                        if (it != null) {
                            context?.let { ctx -> DramaPlayActivity.openKsDrama(ctx, it) }
                        }
                    }
                    ksTubePageFragment = resultPair.fragment
                    ksTubePageFragment?.let {
                        // commitAllowingStateLoss lets the replace go through even when this
                        // callback arrives after the fragment's state has been saved.
                        childFragmentManager.beginTransaction()
                            .replace(R.id.container_layout, it)
                            .commitAllowingStateLoss()
                    }
                } catch (e: Exception) {
                }
                // This sits outside the try, so the loading view is hidden even when page creation
                // fails.
                hideLoading()
            }
        }
    }

    override fun balanceInfoCallback(balanceInfo: UserDataResponse.BalanceInfo) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        amountTv?.text = balanceInfo.showBalance
    }

    override fun getDramaDataTop(): Int {
        return containerLayout?.top ?: 0
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_ks_home_fragment
    }

    override fun onResume() {
        super.onResume()
        // Resume is passed on only when the embedded page is attached to this fragment.
        if (ksTubePageFragment != null && ksTubePageFragment!!.isAdded) {
            ksTubePageFragment?.onResume()
            ksTubePageFragment?.userVisibleHint = true
        }
        presenter.requestBalanceInfo()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        showLoading()
        requestData()
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun newBasePresenter(): DramaKSHomePresenter {
        // Stores the new presenter in the presenter property and links it back to this fragment as
        // its HomeView, so balance results reach balanceInfoCallback.
        presenter = DramaKSHomePresenter().apply { setView(this@DramaKSHomeFragment) }
        return presenter
    }
}
