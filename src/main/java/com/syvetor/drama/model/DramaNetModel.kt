/*
 * Builds and sends this module's API requests. Each public method joins a host resolved from the
 * debug environment with a path and endpoint, fills parameters that start from
 * createParams(defaultParamsKey), passes them through signParams, and hands the result to a sender
 * along with the caller's Volley listeners. Several methods first build a separate data object,
 * run its JSON text through signPayload, and store that value beside the same timestamp.
 * dispatchRequest chooses the sender from the URL, though postJsonArray bypasses it. One lazily
 * created instance is shared through the companion object.
 */
package com.syvetor.drama.model

import android.text.TextUtils
import com.android.volley.Response
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.net.ApiUrlBuilder
import com.syvetor.basis.net.BaseNetModel
import com.syvetor.basis.net.EncryptedRequest
import com.syvetor.basis.net.PlainRequest
import com.syvetor.basis.utils.AppConfigStore
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.DebugUtils
import com.syvetor.basis.utils.SignUtils
import com.syvetor.vipgift.StringDecoder
import org.json.JSONArray
import org.json.JSONObject

/**
 * The application context is read from AppContextHolder once, when the lazy singleton is first
 * built.
 */
class DramaNetModel : BaseNetModel(AppContextHolder.getContext()) {

  /**
   * URLs that contain the decoded substring go through EncryptedRequest.send, and all others go
   * through PlainRequest.post. The listeners are passed on unchanged.
   */
  private fun dispatchRequest(url: String, params: JSONObject,
      onSuccess: Response.Listener<JSONObject>, onError: Response.ErrorListener) {
    if (url.contains(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
      ))) {
      EncryptedRequest.send(url, params, onSuccess, onError)
    } else {
      PlainRequest.post(url, params, onSuccess, onError)
    }
  }

  // Signs the payload with the user's token and the timestamp; empty when there is no token.
  private fun signPayload(payload: String, now: Long): String {
    // A blank payload returns before the account service is queried.
    if (TextUtils.isEmpty(payload)) return ""
    val userInfo = ComponentManager.provider.getAccountService().getUserInfo()
    var result = ""
    // Without a token no value is computed. An exception from SignUtils.sign also yields the empty
    // string, so callers cannot tell a failure from a missing token.
    if (!TextUtils.isEmpty(userInfo.token)) {
      result = try {
        // The timestamp is passed as its decimal text, for example 1234 becomes "1234".
        SignUtils.sign(payload, userInfo.token, now.toString())
      } catch (ignored: Exception) {
        ""
      }
    }
    return result
  }

  /**
   * The request methods here build their URLs through ApiUrlBuilder and do not read this value.
   */
  override fun getBaseUrl(): String {
    return StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
  }

  fun fetchCategory(onResponse: Response.Listener<JSONObject>, onError: Response.ErrorListener) {
    // DebugUtils.getEnvironment() is called separately for the host, for buildUrl and later for
    // signParams.
    val url = ApiUrlBuilder.buildUrl(
      ApiUrlBuilder.resolveHost(DebugUtils.getEnvironment()),
      StringDecoder.decode(
          byteArrayOf(),
          byteArrayOf()
      ), endpoint, DebugUtils.getEnvironment())
    val dataParam = JSONObject()
    // The only data field is the constant 2. fetchRankList differs only in using 1 and in its
    // decoded path string.
    dataParam.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ), 2)
    val apiParam = ApiUrlBuilder.createParams(defaultParamsKey)
    // One clock reading is used both inside signPayload and as its own parameter. Reading the
    // clock twice could give the server two different values.
    val now = System.currentTimeMillis()
    // dataParam is never added to apiParam. Its fields reach the request only through what
    // signPayload returns, which is empty when there is no token.
    apiParam.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ),
      signPayload(dataParam.toString(), now))
    apiParam.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ), now)
    // signParams runs after every field is in place, and its return value, not apiParam, is what
    // gets sent.
    val finalParams = ApiUrlBuilder.signParams(apiParam, DebugUtils.getEnvironment())
    dispatchRequest(url, finalParams, onResponse, onError)
  }

  fun fetchRankList(onResponse: Response.Listener<JSONObject>, onError: Response.ErrorListener) {
    val url = ApiUrlBuilder.buildUrl(
      ApiUrlBuilder.resolveHost(DebugUtils.getEnvironment()),
      StringDecoder.decode(
          byteArrayOf(),
          byteArrayOf()
      ), endpoint, DebugUtils.getEnvironment())
    val dataParam = JSONObject()
    // The flow is the same as fetchCategory, with the data value 1.
    dataParam.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ), 1)
    val apiParam = ApiUrlBuilder.createParams(defaultParamsKey)
    val now = System.currentTimeMillis()
    apiParam.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ),
      signPayload(dataParam.toString(), now))
    apiParam.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ), now)
    val finalParams = ApiUrlBuilder.signParams(apiParam, DebugUtils.getEnvironment())
    dispatchRequest(url, finalParams, onResponse, onError)
  }

  fun submitPlayStats(type: Long, some: Int, status: Int,
      onResponse: Response.Listener<JSONObject>, onError: Response.ErrorListener) {
    val url = ApiUrlBuilder.buildUrl(
      ApiUrlBuilder.resolveHost(DebugUtils.getEnvironment()),
      StringDecoder.decode(
          byteArrayOf(),
          byteArrayOf()
      ), endpoint, DebugUtils.getEnvironment())
    // Android's org.json keeps insertion order in toString, so reordering these puts changes the
    // text passed to signPayload.
    val dataParam = JSONObject()
    dataParam.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ), type)
    dataParam.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ), some)
    dataParam.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ), status)
    val apiParam = ApiUrlBuilder.createParams(defaultParamsKey)
    val now = System.currentTimeMillis()
    apiParam.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ),
      signPayload(dataParam.toString(), now))
    apiParam.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ), now)
    val finalParams = ApiUrlBuilder.signParams(apiParam, DebugUtils.getEnvironment())
    dispatchRequest(url, finalParams, onResponse, onError)
  }

  fun reportEvent(eventNum: Int, taskNum: Int, refer: Int, version: String?,
      onResponse: Response.Listener<JSONObject>, onError: Response.ErrorListener) {
    val url = ApiUrlBuilder.buildUrl(
      ApiUrlBuilder.resolveHost(DebugUtils.getEnvironment()),
      StringDecoder.decode(
          byteArrayOf(),
          byteArrayOf()
      ),
      StringDecoder.decode(
          byteArrayOf(),
          byteArrayOf()
      ), DebugUtils.getEnvironment())
    // Here the values go straight into the parameters, with no signPayload step and no shared
    // timestamp variable.
    val param = ApiUrlBuilder.createParams(defaultParamsKey)
    param.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ), eventNum)
    param.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ), taskNum)
    param.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ), refer)
    // The timestamp is read inline and used only here.
    param.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ),
      System.currentTimeMillis())
    // A null or empty version leaves its key out rather than sending an empty value.
    if (!TextUtils.isEmpty(version)) {
      param.put(StringDecoder.decode(
          byteArrayOf(),
          byteArrayOf()
      ), version)
    }
    val finalParams = ApiUrlBuilder.signParams(param, DebugUtils.getEnvironment())
    dispatchRequest(url, finalParams, onResponse, onError)
  }

  fun postJsonArray(success: JSONArray, onResponse: Response.Listener<JSONObject>,
      onError: Response.ErrorListener) {
    val url = ApiUrlBuilder.buildUrl(
      ApiUrlBuilder.resolveHost(DebugUtils.getEnvironment()),
      StringDecoder.decode(
          byteArrayOf(),
          byteArrayOf()
      ),
      StringDecoder.decode(
          byteArrayOf(),
          byteArrayOf()
      ), DebugUtils.getEnvironment())
    val params = ApiUrlBuilder.createParams(defaultParamsKey)
    // The whole array is sent as one parameter value.
    params.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ), success)
    val finalParams = ApiUrlBuilder.signParams(params, DebugUtils.getEnvironment())
    // EncryptedRequest.send is called directly, so this request skips the URL test in
    // dispatchRequest.
    EncryptedRequest.send(url, finalParams, onResponse, onError)
  }

  fun submitScore(kind: Boolean, onResponse: Response.Listener<JSONObject>,
      onError: Response.ErrorListener) {
    val url = ApiUrlBuilder.buildUrl(
      ApiUrlBuilder.resolveHost(DebugUtils.getEnvironment()),
      StringDecoder.decode(
          byteArrayOf(),
          byteArrayOf()
      ), endpoint, DebugUtils.getEnvironment())
    val param = ApiUrlBuilder.createParams(defaultParamsKey)
    // score stays 0.0 if getInstance, getBalance or the conversion throws.
    var score = 0.0
    try {
      score = AppConfigStore.getInstance().getBalance().toDouble()
    } catch (ignored: Exception) {
    }
    // Only a positive score is sent. A zero, negative, NaN or unreadable balance leaves the key
    // out.
    if (score > 0.0) {
      param.put(StringDecoder.decode(
          byteArrayOf(),
          byteArrayOf()
      ), score)
    }
    // The Boolean is encoded as 1 for true and 0 for false.
    param.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ), if (kind) 1 else 0)
    val finalParams = ApiUrlBuilder.signParams(param, DebugUtils.getEnvironment())
    StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
    dispatchRequest(url, finalParams, onResponse, onError)
  }

  fun reportDetail(type: Long, some: Int, status: Int, name: String, title: String, number: Int,
      onResponse: Response.Listener<JSONObject>, onError: Response.ErrorListener) {
    val url = ApiUrlBuilder.buildUrl(
      ApiUrlBuilder.resolveHost(DebugUtils.getEnvironment()),
      StringDecoder.decode(
          byteArrayOf(),
          byteArrayOf()
      ), endpoint, DebugUtils.getEnvironment())
    // The first three fields match submitPlayStats, followed by name, title and number. All six
    // feed only the signPayload input.
    val dataParam = JSONObject()
    dataParam.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ), type)
    dataParam.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ), some)
    dataParam.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ), status)
    dataParam.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ), name)
    dataParam.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ), title)
    dataParam.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ), number)
    val apiParam = ApiUrlBuilder.createParams(defaultParamsKey)
    // As in fetchCategory, one timestamp serves both the signed value and the separate parameter.
    val now = System.currentTimeMillis()
    apiParam.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ),
      signPayload(dataParam.toString(), now))
    apiParam.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ), now)
    val finalParams = ApiUrlBuilder.signParams(apiParam, DebugUtils.getEnvironment())
    dispatchRequest(url, finalParams, onResponse, onError)
  }

  fun postStringList(content: List<String>, onResponse: Response.Listener<JSONObject>,
      onError: Response.ErrorListener) {
    val url = ApiUrlBuilder.buildUrl(
      ApiUrlBuilder.resolveHost(DebugUtils.getEnvironment()),
      StringDecoder.decode(
          byteArrayOf(),
          byteArrayOf()
      ), endpoint, DebugUtils.getEnvironment())
    var param = ApiUrlBuilder.createParams(defaultParamsKey)
    // An empty list is sent as an empty array, not omitted.
    param.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ),
      JSONArray(content))
    // param is reassigned so that the signParams result is the object dispatched.
    param = ApiUrlBuilder.signParams(param, DebugUtils.getEnvironment())
    dispatchRequest(url, param, onResponse, onError)
  }

  fun fetchConfig(onResponse: Response.Listener<JSONObject>, onError: Response.ErrorListener) {
    val url = ApiUrlBuilder.buildUrl(
      ApiUrlBuilder.resolveHost(DebugUtils.getEnvironment()),
      StringDecoder.decode(
          byteArrayOf(),
          byteArrayOf()
      ),
      StringDecoder.decode(
          byteArrayOf(),
          byteArrayOf()
      ), DebugUtils.getEnvironment())
    val param = ApiUrlBuilder.createParams(defaultParamsKey)
    // The request carries only the default parameters plus the constant 7, with no user data and
    // no signPayload step.
    param.put(StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ), 7)
    val finalParams = ApiUrlBuilder.signParams(param, DebugUtils.getEnvironment())
    dispatchRequest(url, finalParams, onResponse, onError)
  }

  companion object {

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first accesses still create a
     * single instance.
     */
    private val dramaNetModel by lazy { DramaNetModel() }

    val instance: DramaNetModel
      @JvmName("instance") get() = dramaNetModel

    @JvmStatic
    fun getInstance(): DramaNetModel = dramaNetModel
  }
}
