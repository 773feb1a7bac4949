/*
 * Hosts one in-app purchase fragment and decides how Back is handled. onCreate picks one of two
 * fragment routes by test-group membership. It passes activityPageEntry to the chosen fragment and
 * shows it in fragment_container_fl. While the fragment is attached and not yet removed, Back goes
 * to the fragment. The fragment's onFinish callback removes it, sets isRemovedFragment and re-runs
 * onBackPressed, which then takes the default path. Destroying the activity posts
 * DramaInnerBuyDestroyEvent on the default EventBus.
 */
package com.syvetor.drama.innerbuy

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.activity.BaseLoadingActivity
import com.syvetor.drama.R
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus

@Route(path = "/Drama/DramaInnerBuyActivity")
class DramaInnerBuyActivity : BaseLoadingActivity() {

    @JvmField @Autowired(name = "activity_page_entry")
    var activityPageEntry: String = ""

    /**
     * It is assigned in onCreate, so onBackPressed throws if it runs before onCreate has set it.
     */
    lateinit var innerBuyFragment: AbDramaInnerBuyFragment<*>

    //是否从FragmentStack中移除过
    var isRemovedFragment: Boolean = false

    override fun onBackPressed() {
        // Once onFinish has set isRemovedFragment, Back skips the fragment even though it may
        // still report isAdded.
        if (innerBuyFragment.isAdded && !isRemovedFragment) {
            innerBuyFragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_include_fragment_activity)
        // Members of any user test group get DramaInnerBuyFragmentB; everyone else gets
        // DramaInnerBuyFragment. Each cast throws if the route returns a different type.
        val fragment = if (UserGroupTestManager.getInstance()
                .isAnyMember()
        ) {
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activityPageEntry)
                .navigation() as DramaInnerBuyFragmentB
        } else {
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activityPageEntry)
                .navigation() as DramaInnerBuyFragment
        }
        innerBuyFragment = fragment
        innerBuyFragment.mInnerBuyCallback = object : AbDramaInnerBuyFragment.InnerBuyCallback {
            override fun onFinish(fragment: Fragment, isRemove: Boolean) {
                supportFragmentManager.beginTransaction()
                    .remove(innerBuyFragment)
                    .commitAllowingStateLoss()
                isRemovedFragment = true
                // isRemovedFragment is already true here, so this call reaches super.onBackPressed
                // instead of looping back into the fragment.
                onBackPressed()
            }

        }
        // setMaxLifecycle lets the fragment reach RESUMED. commitAllowingStateLoss lets the commit
        // go through even after the activity state is saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_fl, fragment)
            .setMaxLifecycle(innerBuyFragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        EventBus.getDefault().post(DramaInnerBuyDestroyEvent())
        super.onDestroy()
    }
}
