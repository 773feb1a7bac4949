/*
 * Prepares and shows the new-user red pocket success dialog for a given drama and type name. Its
 * cancel callback is a FirstDramaCallback for the drama. Its confirm callback is a
 * StrongNetRedPocketCallback that carries the same drama, type name, fragment and withdraw flag.
 * Showing the dialog is deferred through the main service's runAfterShow.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.util.UserUtil
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsReporter
import unnamed.AsyncTaskRunner
import unnamed.AwardEvent
import unnamed.TwoArgCallback

internal class StrongNetRedPocketSuccessCallback(
    private val fragment: DramaMainFragment,
    private val isCanWithdraw: Boolean
) : TwoArgCallback<DramaItem, String, Unit> {

    override fun invoke(firstDrama: DramaItem, typeName: String) {
        // Both callbacks are assigned before the deferred show, so the dialog already has them
        // when it appears.
        fragment.newUserRedPocketSuccessDialog.cancelCallback = (
            FirstDramaCallback(
                firstDrama
            )
        )
        fragment.newUserRedPocketSuccessDialog.confirmCallback = (
            StrongNetRedPocketCallback(
                isCanWithdraw, firstDrama,
                fragment,
                typeName
            )
        )
        ComponentManager.instance().getMainService().runAfterShow {
            // The pop-show report is sent only for users in the withdraw guide group.
            UserUtil.checkWithdrawGuideGroup { isGroup ->

                if (isGroup) {
                    AnalyticsReporter.reportPopShow(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        firstDrama
                    )
                }
            }
            fragment.newUserRedPocketSuccessDialog.show()
            // An AwardEvent is posted on the default EventBus 300 ms after the dialog is shown.
            AsyncTaskRunner.runDelayedAlt({
                EventBus.getDefault().post(AwardEvent())
            }, 300)
        }
    }
}
