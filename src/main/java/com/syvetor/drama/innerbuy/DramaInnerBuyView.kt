package com.syvetor.drama.innerbuy

import com.syvetor.drama.datacenter.DramaItem
import com.syvetor.drama.model.UserDataResponse

/** What the VIP page's presenter hands the page: the drama carousel, the goods, and how an order went. */
interface DramaInnerBuyView {
    fun carouselDramasCallback(dramaItemList: List<DramaItem>, centerPosition: Int)

    fun goodsListCallback(goodsList: List<UserDataResponse.MemberInfo.MemberGoods>)

    fun orderWithCommodityCallback(success: Boolean, value: String?)
}
