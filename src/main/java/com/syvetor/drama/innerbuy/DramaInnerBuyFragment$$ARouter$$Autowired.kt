/*
 * Fills DramaInnerBuyFragment's activityPageEntry from its arguments Bundle, for ARouter
 * injection. The value is read under a decoded key, and the current value is kept when the key is
 * absent.
 */
package com.syvetor.drama.innerbuy

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.vipgift.StringDecoder

// ARouter finds this injector by the target's class name plus "$$ARouter$$Autowired"
class `DramaInnerBuyFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DramaInnerBuyFragment
        // The !! throws NullPointerException if the fragment was created without arguments.
        substitute.activityPageEntry = substitute.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.activityPageEntry)

    }
}
