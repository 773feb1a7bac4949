/*
 * Fills the four route fields of KSDramaPlayFragment from its arguments Bundle, each under a key
 * returned by StringDecoder.decode. Each field's current value is used as the default when its key
 * is missing.
 */
package com.syvetor.drama.play.ks

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.vipgift.StringDecoder

class `KSDramaPlayFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast and the !! on arguments throw unless the target is this fragment and its
        // arguments are set.
        val substitute = target as KSDramaPlayFragment
        substitute.moduleName = substitute.arguments!!.getString(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), substitute.moduleName
        )
        // getInt keeps the existing moduleOrder, 0 by default, when the key is absent.
        substitute.moduleOrder = substitute.arguments!!.getInt(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ), substitute.moduleOrder
        )
        substitute.searchKeywords = substitute.arguments!!.getString(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            substitute.searchKeywords
        )
        substitute.continueEntrance = substitute.arguments!!.getString(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            substitute.continueEntrance
        )
    }
}
