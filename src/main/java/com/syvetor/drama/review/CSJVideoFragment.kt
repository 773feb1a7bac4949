/*
 * Hosts a draw-style video fragment produced by the third-party SDK's draw widget service inside
 * this fragment's container. Once the view exists it requests the widget; the callback stores the
 * returned fragment and adds it as a child. onVideoPause and onVideoResume pass visibility to that
 * child through onHiddenChanged, and do nothing until the widget has been delivered.
 */
package com.syvetor.drama.review

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R

@Route(path = "/Drama/CSJVideoFragment")
class CSJVideoFragment : LayoutBaseFragment() {

    private var csjFragment: Fragment? = null

    override fun layoutResID(): Int {
        return R.layout.gz_csj_video_fragment
    }

    fun onVideoPause() {
        csjFragment?.onHiddenChanged(true)
    }

    fun onVideoResume() {
        csjFragment?.onHiddenChanged(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buildDrawWidget()
    }

    private fun addFragment(fragment: Fragment) {

        // replace removes any earlier child in the container, so a repeated build keeps only the
        // newest fragment; commitAllowingStateLoss lets the commit run even after state has been
        // saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    private fun buildDrawWidget() {

        ComponentManager.getThirdGGSdkService().getDrawWidgetService().buildDrawWidget(
            context,
            true, 2,
            DrawWidgetCallback(),
            { csjFragment, _ ->
                this@CSJVideoFragment.csjFragment = csjFragment
                addFragment(csjFragment)
            }
        )
    }
}
