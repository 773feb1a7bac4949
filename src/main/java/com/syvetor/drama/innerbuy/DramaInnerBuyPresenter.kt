/*
 * Drives the in-app purchase screen and reports every result to a nullable DramaInnerBuyView.
 * requestCarouselDramas builds a wrap-around carousel from recommended dramas and picks a starting
 * index. loadGoodsList and startPay go through InnerPay. After a payment starts,
 * startMemberRefreshTimer polls membership until it succeeds or runs out of attempts. destroy
 * stops the poll and drops the view, so any later asynchronous results are silently ignored
 * through the ?. calls.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import com.syvetor.basis.componentprovider.store.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserDataResponse
import com.syvetor.drama.model.UserDataResponse.ConfigInfo.RecommendDrama
import com.syvetor.drama.util.TypeTipStyler
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import unnamed.BasePresenter
import unnamed.BoolListener
import unnamed.DelayedTaskScheduler

class DramaInnerBuyPresenter(var callback: DramaInnerBuyView?) : BasePresenter {

    /**
     * Holds the single active membership poll, so a new poll or destroy can cancel the previous
     * one.
     */
    private var timerDisposable: Disposable? = null

    val key = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val maxTickCount = 3
    /**
     * Counts membership answers received; polling stops once it reaches maxTickCount, even if the
     * user is still not a member.
     */
    private var tickCount = 0

    /**
     * Every 500 ms on the io scheduler it asks DataCenter whether the user is a member. The first
     * positive answer, or the third answer counted, ends polling and reports the result along with
     * orderNo.
     */
    fun startMemberRefreshTimer(orderNo: String?) {
        // Cancels any earlier poll so two timers never report for the same view.
        timerDisposable?.dispose()
        timerDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
                DataCenter.getInstance().isMember {
                    tickCount++
                    if (it || tickCount >= maxTickCount) {
                        timerDisposable?.dispose()
                        // The result is handed to DelayedTaskScheduler instead of being sent to
                        // the view from inside the membership callback.
                        DelayedTaskScheduler.post {
                            callback?.orderWithCommodityCallback(it, orderNo)
                        }
                    }
                }
            }
    }

    override fun resume() {
    }

    override fun pause() {
    }

    /**
     * Disposing the timer first stops further ticks; clearing callback then mutes any membership
     * or network answer still in flight.
     */
    override fun destroy() {
        timerDisposable?.dispose()
        callback = null
    }


    /**
     * Fetches recommended dramas and turns them into DramaItems. The list is padded for looping,
     * and carouselDramasCallback receives the list plus the index of the entry flagged center ==
     * 1.
     */
    fun requestCarouselDramas() {
        DataCenter.getInstance().requestRecommendDramas {
            // With no recommendations the view gets an empty list and index 0.
            if (it.isNullOrEmpty()) {
                callback?.carouselDramasCallback(emptyList(), 0)
                return@requestRecommendDramas
            }

            // Only non-empty ids are sent to requestDramaDetail; entries without an id are
            // converted locally further down.
            val dramaIdArr = arrayListOf<String>()
            for (recommendDrama in it) {
                if (!TextUtils.isEmpty(recommendDrama.id)) {
                    dramaIdArr.add(recommendDrama.id.toString())
                }
            }

            // Source type 1 loads full details for the ids; any other type builds items straight
            // from the recommendations.
            DataCenter.getInstance().getDramaSourceType { sourceType ->
                if (sourceType == 1 && dramaIdArr.isNotEmpty()) {
                    DataCenter.getInstance().requestDramaDetail(dramaIdArr) { dramaItems ->
                        val dramaList: ArrayList<DramaItem> = arrayListOf()

                        // Keeps the order of the recommended list. An id with no matching detail
                        // is dropped, so dramaList can be shorter than it.
                        for (recommendDrama in it) {
                            if (TextUtils.isEmpty(recommendDrama.id)) {
                                dramaList.add(TypeTipStyler.toDramaItem(sourceType, recommendDrama))
                                continue
                            }

                            if (!dramaItems.isNullOrEmpty()) {
                                for (dramaItem in dramaItems) {
                                    if (dramaItem == null) {
                                        continue
                                    }

                                    if (recommendDrama.id == dramaItem.gzdpDrama?.id.toString()) {
                                        dramaList.add(dramaItem)
                                        break
                                    }
                                }
                            }
                        }

                        // Pad two items at each end so the carousel can wrap around
                        val carouselDramas = arrayListOf<DramaItem>()
                        // For example, [A,B,C,D] becomes [C,D,A,B,C,D,A,B], so scrolling past
                        // either end shows the neighbours from the other end.
                        if (dramaList.size >= 2) {
                            val dramaListSize = dramaList.size
                            carouselDramas.add(dramaList[dramaListSize - 2])
                            carouselDramas.add(dramaList[dramaListSize - 1])
                            carouselDramas.addAll(dramaList)
                            carouselDramas.add(dramaList[0])
                            carouselDramas.add(dramaList[1])
                        } else {
                            carouselDramas.addAll(dramaList)
                        }


                        // The first recommendation with center == 1 supplies the id and name to
                        // match; if none is flagged, the index stays 0.
                        var defaultDramaId = ""
                        var defaultDramaName = ""
                        for (recommendDrama in it) {
                            if (recommendDrama.center == 1) {
                                defaultDramaId = recommendDrama.id ?: ""
                                defaultDramaName = recommendDrama.dramaName ?: ""
                                break
                            }
                        }

                        val carouselDramasSize = carouselDramas.size
                        var defaultDramaIndex = 0
                        for ((index, dramaItem) in carouselDramas.withIndex()) {
                            // The size is at least 6 exactly when padding happened (2 or more
                            // items plus 4).
                            if (carouselDramasSize >= 6) {
                                //至少有两个定位点在中间
                                if (index > 1 && index < carouselDramasSize - 2 && (dramaItem.dramaId == defaultDramaId || dramaItem.dramaTitle() == defaultDramaName)) {
                                    defaultDramaIndex = index
                                    break
                                }
                            } else {
                                //只有一个在中间
                                if (dramaItem.dramaId == defaultDramaId || dramaItem.dramaTitle() == defaultDramaName) {
                                    defaultDramaIndex = index
                                    break
                                }
                            }
                        }

                        callback?.carouselDramasCallback(carouselDramas, defaultDramaIndex)
                    }

                } else {
                    //本地剧
                    val carouselDramas = arrayListOf<RecommendDrama>()
                    if (it.size >= 2) {
                        val itemSize = it.size
                        carouselDramas.add(it[itemSize - 2])
                        carouselDramas.add(it[itemSize - 1])
                        carouselDramas.addAll(it)
                        carouselDramas.add(it[0])
                        carouselDramas.add(it[1])
                    } else {
                        carouselDramas.addAll(it)
                    }

                    var defaultDramaIndex = 0
                    val carouselDramasSize = carouselDramas.size

                    // This loop has no break, so if several entries have center == 1, the last one
                    // in the valid range wins.
                    for ((index, recommendDrama) in carouselDramas.withIndex()) {
                        if (carouselDramasSize >= 6) {
                            //至少有两个定位点在中间
                            if (recommendDrama.center == 1 && index > 1 && index < carouselDramasSize - 2) {
                                defaultDramaIndex = index
                            }
                        } else {
                            //只有一个在中间
                            if (recommendDrama.center == 1) {
                                defaultDramaIndex = index
                            }
                        }
                    }
                    callback?.carouselDramasCallback(
                        TypeTipStyler.toDramaItems(
                            sourceType,
                            carouselDramas
                        ), defaultDramaIndex
                    )
                }
            }

        }
    }

    /**
     * A null goods list is passed to the view as an empty list.
     */
    fun loadGoodsList() {
        InnerPay.getInstance()
            .queryCommodityList(object : BoolListener<List<UserDataResponse.MemberInfo.MemberGoods>> {
                override fun onResult(x: List<UserDataResponse.MemberInfo.MemberGoods>?) {
                    if (x == null) {
                        callback?.goodsListCallback(emptyList())
                    } else {
                        callback?.goodsListCallback(x)
                    }
                }
            })
    }


    /**
     * On success InnerPay returns an order number and membership polling starts with it. On
     * failure the view is told false right away.
     */
    fun startPay(activity: Activity, commodityId: String, @ISyhInnerBuyService.PayMode payMode: Int) {
        InnerPay.getInstance().apply {
            startPay(activity, commodityId, payMode, object : BoolListener<String> {
                override fun onResult(orderNum: String?) {
                    //开启轮询
                    this@DramaInnerBuyPresenter.startMemberRefreshTimer(orderNum)
                }

            }, object : BoolListener<String> {
                override fun onResult(errMsg: String?) {
                    //通知点击购买失败
                    DelayedTaskScheduler.post {
                        // The error message is passed in the slot that carries the order number on
                        // the success path.
                        callback?.orderWithCommodityCallback(false, errMsg)
                    }
                }

            })
        }

    }


}
