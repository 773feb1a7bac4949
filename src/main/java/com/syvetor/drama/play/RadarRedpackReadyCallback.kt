/*
 * Shows animated loading, then requests a reward ad from the presenter; the result passes through
 * a wrapper that settles the loading view before reaching the caller's callback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.a.AdController
import unnamed.Callback2

/**
 * 显示加载动画后向 presenter 请求广告，结果交给 RadarRedpackReadyShowCallback 处理
 */
class RadarRedpackReadyCallback(
    private val activity: DramaPlayActivity
) : Callback2<Callback2<AdController?, Unit>, Unit> {
    override fun invoke(cb: Callback2<AdController?, Unit>) {
        activity.showLoadingWithAni()
        activity.presenter
            .withRewardAd(RadarRedpackReadyShowCallback(activity, cb)::invoke)
    }
}
