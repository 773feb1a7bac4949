/*
 * Supplies the signed-in user's profile and drives sign-in through the account service obtained
 * from ComponentManager. loadUserInfo can return a profile parsed with fastjson from JsonCache, or
 * request it from the account service and write it back to the cache before invoking the callback.
 * loginWithAccount checks the network, starts the account service's login flow, submits its
 * result, and on success calls loadUserInfo with useCache false so the fresh profile replaces the
 * cached one. A single shared UserCenter is created lazily on the first read of instance.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.account.AccountCallback
import com.syvetor.basis.componentprovider.account.IAccountService
import com.syvetor.basis.componentprovider.account.UserInfo
import com.syvetor.basis.utils.AppContextHolder
import com.syvetor.basis.utils.MessageToaster
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.JsonCache
import unnamed.ResultCallback
import unnamed.ResultData

/**
 * 用户信息数据中心
 * 统一管理本地缓存和远程的用户信息数据
 */
class UserCenter {
    /**
     * 加载用户信息
     * @param useCache true 优先使用缓存，false 从远程获取最新数据
     */
    fun loadUserInfo(useCache:Boolean, callback: ((UserInfo?) -> Unit)?) {
        // 如果允许使用缓存，先尝试从缓存获取
        if (useCache) {
            val cacheKey = JSONObject().apply {
                put(StringDecoder.decodeIf(byteArrayOf(), byteArrayOf()), StringDecoder.decodeIf(byteArrayOf(), byteArrayOf()))
            }
            // The cache lookup is keyed by a JSONObject rather than a plain string; a null or
            // empty result counts as a miss and falls through to the remote request.
            val cachedJson = JsonCache.load(cacheKey)
            if (!TextUtils.isEmpty(cachedJson)) {
                val userInfo = JSON.parseObject(cachedJson, UserInfo::class.java)
                callback?.invoke(userInfo)
                // Returning here means a cache hit invokes the callback once and never contacts
                // the account service.
                return
            }
        }
        // 缓存不可用或不允许使用缓存，从远程获取
        ComponentManager.getInstance().getAccountService()
            .requestUserInfo(object : AccountCallback {
                // A null info is skipped by the safe call, so the callback is not invoked at all
                // in that case, whereas onFailure passes null to it.
                override fun onSuccess(info: UserInfo?) {
                    info?.run {
                        // 保存到缓存
                        val cacheJson = JSONObject().apply {
                            put(StringDecoder.decodeIf(byteArrayOf(), byteArrayOf()), StringDecoder.decodeIf(byteArrayOf(), byteArrayOf()))
                            // The profile is serialized with fastjson and parsed again into an
                            // org.json JSONObject, so it nests as an object, not as a string,
                            // inside the saved entry.
                            put(StringDecoder.decodeIf(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(this@run)))
                        }
                        // Saving comes before the callback, so a later loadUserInfo(true) can find
                        // this profile.
                        JsonCache.save(cacheJson)
                        // 通知回调
                        callback?.invoke(this)
                    }
                }

                override fun onFailure(msg: String?) {
                    callback?.invoke(null)
                }
            }, useCache)
    }

    /**
     * 账号登录
     * 检查网络，然后调用账号服务进行登录
     */
    fun loginWithAccount(callback: ((UserInfo?) -> Unit)?) {
        // with makes the application context the receiver, so this below is that context, and it
        // is what gets passed to login.
        with(AppContextHolder.getContext()) {
            // 检查网络状态
            if (!AppContextHolder.isNetworkAvailable(this)) {
                MessageToaster.showToast(
                    AppContextHolder.getContext(),
                    StringDecoder.decodeIf(byteArrayOf(), byteArrayOf())
                )
                // Without a network the callback is never invoked; only a toast is shown.
                return
            }

            // 调起登录
            ComponentManager.getInstance().getAccountService().login(
                this, object : ResultCallback {
                    override fun onResult(result: ResultData?) {
                        if (null == result) {
                            MessageToaster.showToast(
                                AppContextHolder.getContext(),
                                StringDecoder.decodeIf(byteArrayOf(), byteArrayOf())
                            )
                            // A null result leaves the callback uninvoked, while onCancel and
                            // onError both pass null to it.
                            return
                        }
                        val accountService: IAccountService = ComponentManager.getInstance().getAccountService()
                        // The first lambda runs when the submission succeeds and the second when
                        // it fails; the failure branch shows a toast but does not invoke callback.
                        accountService.submitLoginResult(result,
                            {
                                // 登录成功后，加载用户信息
                                loadUserInfo(false, callback)
                            },
                            {
                                MessageToaster.showToast(
                                    AppContextHolder.getContext(),
                                    StringDecoder.decodeIf(byteArrayOf(), byteArrayOf())
                                )
                            })
                    }

                    override fun onCancel() {
                        MessageToaster.showToast(
                            AppContextHolder.getContext(),
                            StringDecoder.decodeIf(byteArrayOf(), byteArrayOf())
                        )
                        callback?.invoke(null)
                    }

                    override fun onError(errorMessage: String?) {
                        MessageToaster.showToast(
                            AppContextHolder.getContext(),
                            StringDecoder.decodeIf(byteArrayOf(), byteArrayOf())
                        )
                        callback?.invoke(null)
                    }
                }
            )
        }
    }

    /** Hears how a sign-in ended. */
    interface LoginCallback {
        fun onLoginSuccess(info: UserInfo?)

        fun onLoginFail(code: Int, msg: String?)
    }

    companion object {
        const val MODE_CACHED = 1

        const val MODE_REMOTE = 2

        /**
         * 10 * 60 * 1000 = 600,000 milliseconds, which is ten minutes.
         */
        private const val CACHE_EXPIRY_MS = 10 * 60 * 1000L

        /**
         * 30 * 1000 = 30,000 milliseconds, which is thirty seconds.
         */
        private const val REQUEST_TIMEOUT_MS = 30 * 1000L

        /** 最大 Long 值 */
        private const val MAX_LONG_VALUE = Long.MAX_VALUE

        /** 最小 Long 值 */
        private const val MIN_LONG_VALUE = Long.MIN_VALUE

        private val userKey = StringDecoder.decodeIf(byteArrayOf(), byteArrayOf())

        /** 用户信息中心实例 */
        private val instanceLazy = lazy { UserCenter() }

        /** 获取用户信息中心 */
        private fun requireInstance(): UserCenter = instanceLazy.value

        /** 获取用户信息中心 */
        val instance: UserCenter
            get() = requireInstance()
    }
}
