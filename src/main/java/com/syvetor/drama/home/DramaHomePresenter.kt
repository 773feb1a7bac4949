/*
 * Drives the drama home screen: login and bind status, user mode, history, balance and the
 * heat-type drama list, with each result forwarded to a nullable view. requestBindInfo first
 * checks a guard flag and the network, then asks the account manager to log in. The companion
 * helpers submit that login result, and on success they call loadUserInfo(false), which fetches
 * the user, caches it through JsonCache and applies the bind state. bindInfoRequested is set once
 * a bound user has been reported and is cleared when an unbound user arrives. destroy nulls the
 * view, and callbacks that arrive afterwards do nothing.
 */
package com.syvetor.drama.home

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.account.AccountCallback
import com.syvetor.basis.componentprovider.account.UserInfo
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.MessageToaster
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.BasePresenter
import unnamed.JsonCache
import unnamed.ResultCallback
import unnamed.ResultData

class DramaHomePresenter : BasePresenter {
    var view: DramaHomeView? = null
    /**
     * True after a bound user's head image has been sent to the view. While it is true,
     * requestBindInfo returns at once and repeated bound results cause no further callbacks.
     */
    private var bindInfoRequested = false

    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {
        view = null
    }

    fun requestBindInfo() {
        // 防止多次请求情况
        if (bindInfoRequested) {
            return
        }

        // When offline, a toast is shown and the method returns before any login starts; the guard
        // flag is left unchanged.
        if (!AppContextHolder.isNetworkAvailable(AppContextHolder.getApplication())) {
            MessageToaster.showToast(AppContextHolder.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }

        ComponentManager.instance().accountManager()
            .login(AppContextHolder.getApplication(), object : ResultCallback {
                override fun onResult(resultData: ResultData?) {
                    // A null login result is shown as a failure toast; any other result goes on to
                    // submitLoginResult through the companion helpers.
                    if (resultData == null) {
                       MessageToaster.showToast(AppContextHolder.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    } else {
                        startLogin(this@DramaHomePresenter, AppContextHolder.getApplication(), resultData)
                    }
                }

                override fun onCancel() {
                    MessageToaster.showToast(AppContextHolder.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                override fun onError(errorMessage: String?) {
                    MessageToaster.showToast(AppContextHolder.getApplication(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

            })
    }

    fun requestUserMode() {
        DataCenter.getInstance().getUserMode {
            view?.userModeCallback(it)
        }

    }

    fun requestDramaListHistory() {
        DataCenter.getInstance().requestDramaListHistory {
            view?.dramaListHistoryCallback(it)
        }
    }



    fun requestBalanceInfo() {
        DataCenter.getInstance().balanceInfo {
            view?.balanceInfoCallback(it)
        }
    }

    /**
     * Fetches the user mode first. Only if DataCenter's containsKeyword accepts that mode does it
     * fetch experience and level, ignoring both values, and then request the user mode again so
     * the view receives the refreshed value.
     */
    fun checkAndRefreshUserLevel() {
        DataCenter.getInstance().getUserMode { userMode ->
            val keys = DataCenter.getInstance()
            if (keys.containsKeyword(userMode)) {
                keys.getUserExpAndLevel { _, _ ->
                    requestUserMode()
                }
            }
        }
    }

    private fun applyUserBindInfo(userInfo: UserInfo) {
        // A null or empty bindId resets the flag and sends an empty string every time. A bound
        // user notifies the view only on the first result after a reset. Example: bound, bound,
        // unbound gives one head image callback followed by "".
        if (userInfo.bindId.isNullOrEmpty()) {
            if (bindInfoRequested) {
                bindInfoRequested = false
            }
            view?.userBindInfoCallback("")
        } else {
            if (!bindInfoRequested) {
                bindInfoRequested = true
                view?.userBindInfoCallback(userInfo.headImageUrl)
            }
        }
    }

    // useCache 为 true 时先尝试读取本地缓存的用户信息
    fun loadUserInfo(useCache: Boolean) {
        // The cache is looked up with a JSON key object. An empty result, or one that fastjson
        // parses to null, falls through to the network request below.
        if (useCache) {
            val json = JSONObject()
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val result = JsonCache.load(json)
            if (!TextUtils.isEmpty(result)) {
                val userInfo = JSON.parseObject(result, UserInfo::class.java)
                if (userInfo != null) {
                    applyUserBindInfo(userInfo)
                    return
                }
            }
        }

        // useCache is also passed to the account manager. A null user or a failure ends quietly,
        // with no view callback and no toast.
        ComponentManager.instance().accountManager().requestUserInfo(object : AccountCallback {
            override fun onSuccess(userInfo: UserInfo?) {
                userInfo ?: return

                val json = JSONObject()
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // The user is serialized with fastjson and wrapped in a JSONObject, so it is saved
                // as a nested object rather than as a string.
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(userInfo)))

                // Saving before applying means that a later loadUserInfo(true) can find this user
                // in the cache.
                JsonCache.save(json)
                onUserInfoLoaded(this@DramaHomePresenter, userInfo)
            }

            override fun onFailure(message: String?) {

            }
        }, useCache)
    }

    fun requestAllDramaListByHeatType() {
        DataCenter.getInstance().requestAllDramaListByHeatType { dramaCategoryList->
            view?.allDramaListByHeatTypeCallback(dramaCategoryList)
        }
    }

    companion object {

        private fun startLogin(presenter: DramaHomePresenter,  context: Context, resultData: ResultData) {
            // The success listener ignores the returned JSON and starts a fresh, uncached user
            // info load instead; any Volley error goes to showErrorToast.
            ComponentManager.instance().accountManager().submitLoginResult(resultData, Response.Listener {
                    json -> onUserInfoResponse(presenter, json) }, Response.ErrorListener {
                    error -> showErrorToast(context, error)
            })
        }

        private fun onUserInfoResponse(presenter: DramaHomePresenter, json:JSONObject?) {
            // 登录结果后需要手动获取与缓存 UserInfo
            presenter.loadUserInfo(false)
        }

        private fun onUserInfoLoaded(presenter: DramaHomePresenter, userInfo: UserInfo) {
            presenter.applyUserBindInfo(userInfo)
        }

        /**
         * The Volley error's details are not used; the same fixed message is shown for every
         * failure.
         */
        private fun showErrorToast(context: Context, error: VolleyError) {
            MessageToaster.showToast(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
