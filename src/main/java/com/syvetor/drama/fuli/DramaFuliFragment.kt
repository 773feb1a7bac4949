/*
 * Hosts a child fragment in a container view once DramaRouterPath delivers a value for it. When
 * that value arrives, an ARouter navigation builds the child with the value and a true flag as
 * arguments, stores it, and places it in R.id.container. Back presses are forwarded to that child,
 * and when the child is a CommonWebViewFragment a WebViewListener is attached to its web view as
 * soon as it starts.
 */
package com.syvetor.drama.fuli

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.util.isFragmentInvalid
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.CommonWebViewFragment

class DramaFuliFragment : LayoutBaseFragment() {

    /**
     * Stays null until the subscription delivers; while it is null, onBackPressed returns false,
     * so the press is not consumed.
     */
    private var fuliFragment: LayoutBaseFragment? = null

    override fun layoutResID(): Int {
        return R.layout.gz_drama_fuli_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each delivery builds a new child, overwrites this field and replaces whatever is in the
        // container.
        DramaRouterPath.subscribeFuLiPage {
            // A null navigation result leaves the field null, and the let below then skips adding
            // anything.
            fuliFragment = ARouter.getInstance()
                .build(StringDecoder.decodeIf(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decodeIf(byteArrayOf(), byteArrayOf()), it)
                .withBoolean(StringDecoder.decodeIf(byteArrayOf(), byteArrayOf()), true)
                .navigation() as LayoutBaseFragment?

            fuliFragment?.let { fragment -> addFragment(fragment) }
        }
    }

    override fun onBackPressed(): Boolean {
        return fuliFragment?.onBackPressed() ?: false
    }

    private fun addFragment(fragment: LayoutBaseFragment) {
        // Nothing is added when isFragmentInvalid reports this fragment or its parent as unusable.
        if (!isFragmentInvalid(this, parentFragment)) {
            // Registered before the transaction, so the new child's start is observed; false
            // limits the callback to this fragment's direct children. Every call registers another
            // callback.
            childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                    super.onFragmentStarted(fm, f)
                    // Comparing with the captured fragment ignores any other child that starts.
                    if (fragment == f && f is CommonWebViewFragment) {
                        f.mQuanWebView.setWebViewListener(WebViewListener())
                    }
                }
            }, false)
            // setMaxLifecycle caps the child at RESUMED, and commitAllowingStateLoss lets the
            // replace go through even after state has been saved.
            childFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        }
    }

}
