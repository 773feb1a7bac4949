package com.syvetor.drama.home

import android.os.SystemClock
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserUtil
import org.json.JSONObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The drama index (categories, user mode, watch records, membership) as the app server answers it. Its answers can't
 * be read here (they are decoded with a hidden charset), so a test hands the index to DataCenter's own answer handler
 * and notes the time of the answer, as a request that came back would; [forget] drops it again.
 */
object ServerIndex {

    @JvmStatic
    fun give(index: String) {
        val center = DataCenter.getInstance()
        // the answer's body stands under a hidden key: ""
        ReflectionHelpers.callInstanceMethod<Any>(
            center, "applyResponse",
            ClassParameter.from(Long::class.javaPrimitiveType, -1L),
            ClassParameter.from(Boolean::class.javaPrimitiveType, true),
            ClassParameter.from(Function1::class.java, { _: Boolean -> Unit }),
            ClassParameter.from(JSONObject::class.java, JSONObject().put("", index))
        )
        ReflectionHelpers.setField(center, "lastFetchTime", SystemClock.elapsedRealtime())
    }

    @JvmStatic
    fun forget() {
        give("{}")
        val center = DataCenter.getInstance()
        ReflectionHelpers.setField(center, "dramaSourceType", null)
        ReflectionHelpers.setField(center, "lastFetchTime", 0L)
        ReflectionHelpers.setField(center, "lastRequestTime", -1L)
        UserUtil.setNewUser(null)
    }
}
