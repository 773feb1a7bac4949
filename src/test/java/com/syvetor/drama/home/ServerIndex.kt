package com.syvetor.drama.home

import android.os.Looper
import android.os.SystemClock
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig
import com.syvetor.basis.net.ApiUrlBuilder
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.MmkvProvider
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.ServerTimeClock
import com.syvetor.drama.util.UserUtil
import com.syvetor.main.MainActivity
import com.telmeno.core.adcore.core.AdCore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicBoolean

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

    private fun save() {
        if (saved == null) {
            saved = snapshot(DataCenter.getInstance())
            savedNewUser = UserUtil.getNewUser()
            savedClock = snapshot(ServerTimeClock.getInstance())
            savedCache = MmkvProvider.getInstance().getMmkv("").all
        }
    }

    /** The app server on loopback; its first answers are empty. */
    @JvmStatic
    fun serve(): MockWebServer {
        val server = MockWebServer()
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty(ApiUrlBuilder.PROP_BASE, server.url("/").toString())
        repeat(4) { server.enqueue(MockResponse().setBody("{}")) }
        return server
    }

    /** Starts the ad SDK as the app does; [close] lets the next test start it again (it starts once per process). */
    @JvmStatic
    fun startSdk() {
        val launch = LaunchConfig()
        launch.mainActivityClass = MainActivity::class.java
        ComponentManager.getInstance().getSdkComponent().init(AppContextHolder.getApplication(), launch)
    }

    /** Waits until DataCenter is quiet, puts back what the test changed and stops the server. */
    @JvmStatic
    fun close(server: MockWebServer) {
        awaitQuiet()
        forget()
        System.clearProperty(ApiUrlBuilder.PROP_BASE)
        ReflectionHelpers.setStaticField(AdCore::class.java, "sdkActive", false)
        server.shutdown()
    }

    /** A first start: nothing kept in the JSON cache yet (every entry stands under the hidden key ""). */
    @JvmStatic
    fun startFresh() {
        save()
        MmkvProvider.getInstance().getMmkv("").clear()
    }

    /**
     * Runs the main looper until DataCenter has no index or catalogue request out, so that no answer is left to come
     * after the test (a test's queued answers are dropped, and a request never answered keeps later callers waiting).
     */
    @JvmStatic
    fun awaitQuiet() {
        val center = DataCenter.getInstance()
        val busy = listOf("loading", "requesting").map { ReflectionHelpers.getField<AtomicBoolean>(center, it) }
        val end = System.currentTimeMillis() + 15000
        var quiet = 0
        while (quiet < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            quiet = if (busy.any { it.get() }) 0 else quiet + 1
        }
    }

    @JvmStatic
    fun give(index: String) {
        val center = DataCenter.getInstance()
        save()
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
