package com.syvetor.drama.home

import android.os.SystemClock
import com.syvetor.basis.utils.MmkvProvider
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.ServerTimeClock
import com.syvetor.drama.util.UserUtil
import org.json.JSONObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * The drama index (categories, user mode, watch records, membership) as the app server answers it. Its answers can't
 * be read here (they are decoded with a hidden charset), so a test hands the index to DataCenter's own answer handler
 * and notes the time of the answer, as a request that came back would. [forget] puts back what DataCenter, the
 * server clock, the new-user flag and the JSON cache (MMKV, under hidden keys) held before, for the tests after it.
 */
object ServerIndex {
    private var saved: Map<Field, Any?>? = null
    private var savedNewUser: Boolean? = null
    private var savedClock: Map<Field, Any?> = emptyMap()
    private var savedCache: Map<String, *> = emptyMap<String, Any>()

    private fun fieldsOf(target: Any): List<Field> =
        target.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }
            .onEach { it.isAccessible = true }

    private fun snapshot(target: Any): Map<Field, Any?> = fieldsOf(target).associateWith { it.get(target) }

    private fun restore(target: Any, values: Map<Field, Any?>) = values.forEach { (field, value) -> field.set(target, value) }

    @JvmStatic
    fun give(index: String) {
        val center = DataCenter.getInstance()
        if (saved == null) {
            saved = snapshot(center)
            savedNewUser = UserUtil.getNewUser()
            savedClock = snapshot(ServerTimeClock.getInstance())
            savedCache = MmkvProvider.getInstance().getMmkv("").all
        }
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
        val before = saved ?: return
        restore(DataCenter.getInstance(), before)
        UserUtil.setNewUser(savedNewUser)
        restore(ServerTimeClock.getInstance(), savedClock)
        val cache = MmkvProvider.getInstance().getMmkv("")
        cache.clear()
        savedCache.forEach { (key, value) ->
            when (value) {
                is String -> cache.encode(key, value)
                is Int -> cache.encode(key, value)
                is Long -> cache.encode(key, value)
                is Boolean -> cache.encode(key, value)
            }
        }
        saved = null
    }
}
