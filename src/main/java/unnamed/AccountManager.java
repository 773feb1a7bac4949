/*
 * Keeps one shared login session and user profile for the process, served from memory, from MMKV
 * or from the network. login hands requestLogin to AsyncTaskRunner. Callers who arrive while a
 * request is in flight join pendingCallbacks, and the loading flag lets only one request start.
 * Network results come back through postResult or postError; they are parsed, cached in memory and
 * MMKV, and delivered to every queued callback before the queue is cleared. User info follows a
 * separate single-callback path through fetchUserInfo and handleUserInfo, while the Alipay and
 * Weixin methods only forward third-party results.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.AccountCallback;
import com.syvetor.basis.componentprovider.account.LoginCallback2;
import com.syvetor.basis.componentprovider.account.LoginInfo;
import com.syvetor.basis.componentprovider.account.UserInfo;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.net.ApiUrlBuilder;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.HashUtils;
import com.syvetor.basis.utils.MmkvProvider;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.UserUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AccountManager {
    /**
     * Volatile so that the unlocked first check in getInstance sees a fully built object; reset
     * sets it back to null.
     */
    private static volatile AccountManager instance;
    private UserInfo userInfo;
    private LoginInfo loginInfo;
    /**
     * Callbacks waiting for the one in-flight login request. requestLogin fills it, and
     * handleLoginResult, notifyFailure or notifyError empty it after calling each entry once.
     */
    private List<LoginCallback2> pendingCallbacks = new ArrayList<>();
    /**
     * True from the moment requestLogin starts a request until a success, failure or error handler
     * resets it, so a second login call during that time only queues its callback.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);

    private final IPushService pushService = ComponentManager.instance.getProvider().getPushService();

    private AccountManager() {
    }

    private void postError(VolleyError e) {
            AsyncTaskRunner.execute(() -> notifyError(e));
    }

    private void postResult(JSONObject obj) {
            AsyncTaskRunner.execute(() -> handleLoginResult(obj));
    }

    /**
     * Stores the profile in memory and, serialized with fastjson, in MMKV under a fixed prefix
     * plus the String.hashCode of the environment key, which is the same key getUserInfo reads.
     */
    private void cacheUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        MMKV mmkv = MmkvProvider.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = JSON.toJSON(this.userInfo).toString();
        String key = ApiUrlBuilder.buildKey(DebugUtils.getEnvironment());
        mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key.hashCode(), value);
    }

    private void clearSession() {
        UserUtils.clear();
        ComponentManager.instance.getProvider().getAccountService().logout();
    }

    /**
     * Parses the profile from one field of the response. When parsing yields null, onFailure is
     * posted. Otherwise the profile is cached before onSuccess is posted, so getUserInfo already
     * returns it when the callback runs.
     */
    private void handleUserInfo(AccountCallback callback, JSONObject obj) {
        UserInfo info = JSON.parseObject(obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserInfo.class);
        if (info == null) {
            if (callback != null) {
                AsyncTaskRunner.execute(() -> callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        cacheUserInfo(info);
        if (callback != null) {
            AsyncTaskRunner.execute(() -> callback.onSuccess(info));
        }
    }

    /**
     * Also publishes the token through UserUtils. The MMKV entry is keyed by HashUtils.hash of the
     * key rather than by hashCode as in cacheUserInfo, and getLoginInfo tries this form first.
     */
    private void cacheLoginInfo(String key, LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
        UserUtils.setToken(loginInfo.token);
        MMKV mmkv = MmkvProvider.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = JSON.toJSON(loginInfo).toString();
        // An empty key from the response (handleLoginResult passes "" when the field is absent)
        // falls back to the environment key, which getLoginInfo also uses.
        if (TextUtils.isEmpty(key)) {
            key = ApiUrlBuilder.buildKey(DebugUtils.getEnvironment());
        }
        mmkv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.hash(key), value);
    }

    /**
     * Resets loading before calling back so the next login can start a new request. Every queued
     * callback gets the VolleyError message, and the queue is cleared afterwards so no callback is
     * called twice.
     */
    private void notifyError(VolleyError error) {
        loading.set(false);
        for (LoginCallback2 callback : pendingCallbacks) {
            if (callback != null) {
                callback.onError(error.getMessage());
            }
        }
        pendingCallbacks.clear();
    }

    /**
     * Works like notifyError but sends a fixed message; it is used when the login response cannot
     * be parsed or the request could not be started.
     */
    private void notifyFailure() {
        loading.set(false);
        for (LoginCallback2 callback : pendingCallbacks) {
            if (callback != null) {
                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        pendingCallbacks.clear();
    }

    /**
     * Runs on AsyncTaskRunner via postResult. The login data is cached before loading is reset and
     * callbacks run, so a callback or a later login call already finds loginInfo set and gets it
     * without a new request.
     */
    private void handleLoginResult(JSONObject obj) {
        LoginInfo info = JSON.parseObject(obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), LoginInfo.class);
        if (info == null) {
            notifyFailure();
            return;
        }
        cacheLoginInfo(obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""), info);
        loading.set(false);
        for (LoginCallback2 callback : pendingCallbacks) {
            if (callback != null) {
                callback.onSuccess(info);
            }
        }
        pendingCallbacks.clear();
    }

    /**
     * Answers at once only from the in-memory loginInfo, so a session stored in MMKV counts here
     * only after getLoginInfo has loaded it into the field. Otherwise a non-null callback is
     * queued, and a request starts only if none is running.
     */
    private void requestLogin(LoginCallback2 callback) {
        LoginInfo info = this.loginInfo;
        if (info != null) {
            if (callback != null) {
                callback.onSuccess(info);
            }
            return;
        }
        if (callback != null) {
            pendingCallbacks.add(callback);
        }
        // compareAndSet lets exactly one caller switch loading from false to true. For example,
        // three login calls made before the response arrives queue three callbacks but send one
        // request, and all three receive its result.
        if (loading.compareAndSet(false, true)) {
            try {
                AccountApi.getInstance().requestWithDeviceInfo(this::postResult, this::postError);
            } catch (Exception e) {
                // A synchronous exception while starting the request would leave loading at true,
                // so notifyFailure is posted to reset it and fail the queued callbacks.
                AsyncTaskRunner.execute(this::notifyFailure);
            }
        }
    }

    /**
     * Requests the profile outside the login queue, so each call sends its own request. Success
     * goes through handleUserInfo, and a network error posts onFailure with the error message.
     */
    public void fetchUserInfo(AccountCallback callback) {
        try {
            AccountApi.getInstance().requestDefault(json -> handleUserInfo(callback, json), error -> {
                if (callback != null) {
                    AsyncTaskRunner.execute(() -> callback.onFailure(error.getMessage()));
                }
            });
        } catch (Exception e) {
            // If starting the request throws, onFailure is called directly on the caller's thread,
            // unlike the posted callbacks of the other paths.
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A null id does nothing. An empty id skips the analytics event but is still written to the
     * session preferences.
     */
    public void trackLogin(String userId) {
        if (userId == null) {
            return;
        }
        String oldUserId = ComponentManager.instance.getProvider().getUserService().getUserId();
        // The event is sent only when the id differs from the user service's current id, so
        // repeating a login for the same user does not send it again.
        if (!TextUtils.isEmpty(userId) && !userId.equals(oldUserId)) {
            try {
                JSONObject obj = new JSONObject();
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even when no event was sent, so the stored id always matches the latest non-null
        // argument.
        PreferenceStore prefs = PreferenceStore.getSessionPrefs(AppContextHolder.getContext());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        prefs.commit2();
    }

    /**
     * Wraps the caller's callback and forwards each of the three outcomes unchanged. callback must
     * not be null, since it is dereferenced when an outcome arrives.
     */
    public void authWithAlipay(Context context, AlipayAuthCallback callback) {
        ThirdPartyLoginManager.getInstance().loginWithAlipay(context, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean alipayAuthBean) {
                callback.onSuccess(alipayAuthBean);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Lazily reads the profile that cacheUserInfo wrote under the environment key's hashCode.
     * While the field stays null, the read is repeated on each call.
     */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            String key = ApiUrlBuilder.buildKey(DebugUtils.getEnvironment());
            userInfo = JSON.parseObject(MmkvProvider.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key.hashCode(), null), UserInfo.class);
        }
        return this.userInfo;
    }

    /**
     * Reads a cached string from the cache preferences. If it is empty, one more read is scheduled
     * 2000 ms later and its result, possibly still null or empty, goes to onLoginInfo as is.
     * Exceptions in the delayed read happen outside this try block.
     */
    public void loadLoginInfo() {
        try {
            PreferenceStore prefs = PreferenceStore.getCachePrefs(AppContextHolder.getContext());
            String data = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (TextUtils.isEmpty(data)) {
                AsyncTaskRunner.executeDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PreferenceStore prefs = PreferenceStore.getCachePrefs(AppContextHolder.getContext());
                        String data = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        onLoginInfo(data);
                    }
                }, 2000L);
            } else {
                onLoginInfo(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onLoginInfo(String data) {
    }

    /**
     * Uses the same forwarding wrapper as authWithAlipay, but with the Weixin login of
     * ThirdPartyLoginManager; callback must be non-null.
     */
    public void authWithThirdParty(Context context, ResultCallback callback) {
        ThirdPartyLoginManager.getInstance().loginWithWeixin(context, new ResultCallback() {
            @Override
            public void onResult(ResultData resultData) {
                callback.onResult(resultData);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Drops the singleton so the next getInstance builds a fresh manager with empty in-memory
     * caches and queue; code that still holds the old instance keeps using it.
     */
    public static synchronized void reset() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two threads that both saw null from creating two managers.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Moves requestLogin off the caller's thread. The callback may run on that background thread
     * or, for queued callers, on the thread that handles the network result.
     */
    public void login(LoginCallback2 callback) {
        AsyncTaskRunner.execute(() -> requestLogin(callback), false);
    }

    /**
     * Tries the HashUtils.hash entry written by cacheLoginInfo first. The result is kept in
     * memory, so later calls and requestLogin skip storage.
     */
    public LoginInfo getLoginInfo() {
        if (loginInfo == null) {
            String key = ApiUrlBuilder.buildKey(DebugUtils.getEnvironment());
            MMKV mmkv = MmkvProvider.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loginInfo = JSON.parseObject(mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.hash(key), null), LoginInfo.class);
            // fall back to the entry stored under the key's hashCode
            if (loginInfo == null) {
                loginInfo = JSON.parseObject(mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key.hashCode(), null), LoginInfo.class);
            }
        }
        return this.loginInfo;
    }
}
