/*
 * On view creation, builds a fragment through ARouter, passing a string extra set to the history
 * route and a boolean extra set to true, and shows it as a child in the container. Before
 * committing, it registers child lifecycle callbacks so it can reach the page's web view once that
 * page starts. Back presses go to that child.
 */
package com.syvetor.drama.mine

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.CommonWebViewFragment

class DramaMineFragment : LayoutBaseFragment() {

    private var mineFragment: LayoutBaseFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mineFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouterPath.historyRoute)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation() as LayoutBaseFragment
        val fragment = mineFragment ?: return
        addFragment(fragment)
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_mine_fragment
    }

    override fun onBackPressed(): Boolean {
        // Returns false, so the host handles back itself, when no child was created.
        return mineFragment?.onBackPressed() ?: false
    }

    private fun addFragment(fragment: Fragment) {
        // Once the hosted page starts, hook a listener onto its web view
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                super.onFragmentStarted(fm, f)
                // Acts only on the fragment added here, and only when it is a web view page. The
                // listener set is an empty lambda.
                if (fragment == f && f is CommonWebViewFragment) {
                    f.mQuanWebView.setWebViewListener { }
                }
            }
        }, false)
        // replace removes whatever the container held. commitAllowingStateLoss does not throw if
        // state is already saved, but the change may then be lost on restore.
        childFragmentManager.beginTransaction().replace(R.id.container, fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitAllowingStateLoss()
    }
}
