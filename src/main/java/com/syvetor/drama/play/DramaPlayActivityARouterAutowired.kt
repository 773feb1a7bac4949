/*
 * Copies intent extras into DramaPlayActivity fields when ARouter injects the target. Each string
 * field reads the extra under its decoded key. Each int field uses getIntExtra. A missing extra
 * leaves the field's current value, so values the activity set beforehand survive.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.vipgift.StringDecoder

// ARouter looks this class up by the name "<Activity>$$ARouter$$Autowired"
class `DramaPlayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)

        // The cast throws ClassCastException for any other target, so this injector only serves
        // DramaPlayActivity.
        val substitute = target as DramaPlayActivity

        // When the intent carries no bundle, extras is null, and the elvis keeps the existing
        // dramaId instead of writing null.
        substitute.dramaId = substitute.intent.run {
            extras?.getString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ) ?: substitute.dramaId
        }

        // The field's own value is the default, so an absent key leaves from unchanged.
        substitute.from = substitute.intent.getIntExtra(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.from)

        substitute.moduleName = substitute.intent.run {
            extras?.getString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ) ?: substitute.moduleName
        }

        substitute.moduleOrder = substitute.intent.getIntExtra(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.moduleOrder)

        substitute.searchKeywords = substitute.intent.run {
            extras?.getString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ) ?: substitute.searchKeywords
        }

        // continueEntrance follows the same keep-on-missing rule as the other string fields.
        substitute.continueEntrance = substitute.intent.run {
            extras?.getString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ) ?: substitute.continueEntrance
        }

        // Each assignment reads only its own key, so the order of the seven fields does not change
        // the result.
        substitute.dramaSourceType = substitute.intent.getIntExtra(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.dramaSourceType)
        
    }
}
