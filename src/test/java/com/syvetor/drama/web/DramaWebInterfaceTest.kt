/*
 * Opens a CommonWebViewFragment on the history route in a bare FragmentActivity, pulls the
 * DramaWebInterface out of its web view's interface map, and calls the bridge methods directly
 * with a recording CompletionHandler. ServerIndex serves whatever index each test sets with give.
 * setUp also starts the SDK and loads the catalogue, so that history ids can be matched to dramas.
 * Asynchronous answers are awaited by running the main looper. The float-window test swaps the
 * shared DramaCommonWebView's window for a proxy and puts the old one back in finally.
 */
package com.syvetor.drama.web

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.home.ServerIndex
import com.syvetor.drama.windows.FloatWindowApi
import com.syvetor.web.CommonWebViewFragment
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import unnamed.DramaInitializer
import wendu.dsbridge.CompletionHandler
import java.lang.reflect.Proxy

/**
 * The JS bridge of the app's web pages: a CommonWebViewFragment asks ARouter for the web business service, whose
 * drama interface is added to the page's web view. Its methods answer a page through a CompletionHandler (the DSBridge
 * stand-in has no JS dispatch, so they are called as the bridge would): the watch history from DataCenter's index
 * and the catalogue, membership, and the float window's play/pause state handed to DramaCommonWebView.
 */
@RunWith(RobolectricTestRunner::class)
class DramaWebInterfaceTest {
    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        // Each test gets its own server, which tearDown closes through ServerIndex.close.
        server = ServerIndex.serve()
        ServerIndex.startSdk()
        DramaInitializer.initialize()
    }

    @After
    fun tearDown() {
        ServerIndex.close(server)
    }

    /**
     * Builds a new activity and page on every call, so each bridge comes from a freshly created
     * web view.
     */
    private fun openBridge(): DramaWebInterface {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = CommonWebViewFragment()
        page.arguments = Bundle().apply { putString(CommonWebViewFragment.KEY_URL, DramaRouterPath.historyRoute) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // The map is a private field, read by reflection; the interface is looked up under the key
        // "".
        val objects = ReflectionHelpers.getField<Map<String, Any>>(page.mQuanWebView, "javaScriptNamespaceInterfaces")
        return objects[""] as DramaWebInterface
    }

    /**
     * Records every value passed to complete; progress updates are ignored.
     */
    private class Answer : CompletionHandler<String> {
        val values = mutableListOf<String>()
        override fun complete(retValue: String) { values.add(retValue) }
        override fun setProgressData(value: String) {}
    }

    /**
     * Runs the main looper every 10 ms until the first answer arrives or 10 seconds pass, then
     * returns either way.
     */
    private fun await(answer: Answer) {
        val end = System.currentTimeMillis() + 10000
        while (answer.values.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun dramaHistoryAnswersTheWatchedDramasInTheOrderOfTheRecords() {
        // Ids 1005 and 1002 match "Drama 5" and "Drama 2" in the catalogue; 9999 matches nothing
        // and is dropped, so two entries come back, in record order.
        ServerIndex.give(
            """{"viewDramaDetails":[{"id":"1005","lastViewNo":3},{"id":"1002","lastViewNo":7},{"id":"9999","lastViewNo":1}]}"""
        )
        val bridge = openBridge()
        val answer = Answer()

        bridge.dramaHistory(JSONObject(), answer)
        await(answer)

        // single() also checks that exactly one answer was given.
        val watched = JSON.parseArray(answer.values.single())
        assertEquals(2, watched.size)
        assertEquals("Drama 5", watched.getJSONObject(0).getJSONObject("gzdpDrama").getString("title"))
        // The record's lastViewNo, 3, is carried onto the first entry.
        assertEquals(3, watched.getJSONObject(0).getIntValue("lastViewNo"))
        assertEquals("Drama 2", watched.getJSONObject(1).getJSONObject("gzdpDrama").getString("title"))
    }

    @Test
    fun isMemberUserAnswersWhetherTheIndexNamesAMembership() {
        // memberType 20 answers the string "true", and memberType 0 below answers "false".
        ServerIndex.give("""{"configInfo":{},"memberInfo":{"userMemberInfo":{"memberType":20}}}""")
        val member = Answer()
        openBridge().isMemberUser(JSONObject(), member)
        await(member)
        assertEquals(listOf("true"), member.values)

        ServerIndex.give("""{"configInfo":{},"memberInfo":{"userMemberInfo":{"memberType":0}}}""")
        // A new page is opened after the second index is set, and the answer is read from that
        // page's bridge.
        val notMember = Answer()
        openBridge().isMemberUser(JSONObject(), notMember)
        await(notMember)
        assertEquals(listOf("false"), notMember.values)
    }

    @Test
    fun floatWindowStateChangeHandsThePagesOperationToTheFloatWindow() {
        val heard = mutableListOf<String>()
        // The proxy records only the first argument of onPlaybackAction. Methods with a primitive
        // boolean return get false, because null cannot be unboxed to a primitive; every other
        // method gets null.
        val window = Proxy.newProxyInstance(
            FloatWindowApi::class.java.classLoader, arrayOf(FloatWindowApi::class.java)
        ) { _, method, args ->
            if (method.name == "onPlaybackAction") heard.add(args[0] as String)
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        }
        // DramaCommonWebView is a shared instance, so its own window is saved here and restored in
        // finally, even if a call throws.
        val shared = DramaCommonWebView.getInstance()
        val own = ReflectionHelpers.getField<FloatWindowApi>(shared, "floatWindow")
        ReflectionHelpers.setField(shared, "floatWindow", window)
        try {
            val bridge = openBridge()
            // the operation stands under a hidden key: ""
            bridge.floatWindowStateChange(JSONObject().put("", "pause"))
            // A value under any other key, and a null argument, pass nothing on, so only "pause"
            // is recorded.
            bridge.floatWindowStateChange(JSONObject().put("other", "play"))
            bridge.floatWindowStateChange(null)
        } finally {
            ReflectionHelpers.setField(shared, "floatWindow", own)
        }

        assertEquals(listOf("pause"), heard)
    }
}
