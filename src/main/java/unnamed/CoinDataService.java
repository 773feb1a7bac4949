/*
 * Wraps the coin, coin-config and withdraw HTTP calls behind the CoinService interface and hands
 * each result to caller-supplied listeners. Every public query first passes through
 * runWhenLoggedIn, which either runs the request at once or after a login attempt. A private
 * request method then sends it through the ApiClient2 or WithdrawNetController instance held in
 * the fields. A matching handler pulls a field out of the JSON response, named by a StringDecoder
 * key, and turns it into a bean, JSONArray or CommonResp. Success goes out through dispatchSuccess
 * and failures through postErrorCallback, both posted through ThreadUtils2.postToMainThread.
 * Withdraw calls may first run a wx or ali login so the account gets bound.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdCacheManager;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.base.services.function.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listeners may be null on either path; both dispatch helpers check before calling them, so a
 * caller can pass only the listener it cares about.
 */
public class CoinDataService implements CoinService{
    /**
     * Client for every coin and config request that is not a withdraw; shared by all queries on
     * this instance.
     */
    private final ApiClient2 netClient;
    /**
     * Client for the withdraw requests: withdraw, withdrawByType, the withdraw array and the
     * withdraw info list.
     */
    private final WithdrawNetController withdrawNetController;

    /**
     * Both clients are built from AdCore.getContext(), so AdCore must already hold a context when
     * the first instance is made, including the one SingletonHolder creates.
     */
    public CoinDataService() {
        this.netClient = new ApiClient2(AdCore.getContext());
        this.withdrawNetController = new WithdrawNetController(AdCore.getContext());
    }

    /**
     * Turns a typed withdraw response into a CommonResp that carries only the status code and an
     * empty message, then reports it as a success whatever the code is.
     */
    private void handleCodeResult(CallBackErrorListener errorListener, CallBackListener successListener,JSONObject jsonObject) {
        // If the decoded key is missing or not a number, the code falls back to -2. A response
        // holding only other fields therefore yields CommonResp(-2, "").
        int code = jsonObject.optInt(StringDecoder.decode(new byte[]{},new byte[]{}),-2);
        CommonResp result = new CommonResp(code, "");
        dispatchSuccess(result, errorListener, successListener);
    }

    /**
     * Sends the given string through postWithoutEncryption. The JSON array in the reply reaches
     * successListener through onJsonArrayResult.
     */
    private void queryJsonArray(String data,CallBackErrorListener errorListener, CallBackListener successListener) {
        netClient.postWithoutEncryption(data,
                response -> onJsonArrayResult(errorListener, successListener, response),
                error -> onUserCoinError(errorListener, error));
    }

    /**
     * Makes sure a wx binding exists before withdrawing. If IUserService already reports one,
     * withdrawRequest runs at once; otherwise it starts a wx login and withdraws only from the
     * authorize callback.
     */
    private void requireWxBindThen(String userId,String transNo,CallBackListener successListener, CallBackErrorListener errorListener) {
        IUserService userService = ServiceLocator.getService(IUserService.class);
        if(userService.hasBindWxInfo()) {
            withdrawRequest(userId,transNo,successListener,errorListener);
        }else {
            AdCore.wxLogin(AdCore.getContext(), new IWxCallback() {
                @Override
                public void loginCallback(WxUserLoginResult result) {

                }

                @Override
                public void onResp(BaseResp baseResp) {

                }

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult result) {
                    // Only result code 0 counts as a granted authorization. A null result or any
                    // other code, for example 1, ends in the error listener and no withdraw
                    // request is sent.
                    if(result != null && result.getResultCode() == 0) {
                        //授权成功 绑定成功
                        withdrawRequest(userId,transNo,successListener,errorListener);
                    }else {
                        // The login failure is wrapped in a new VolleyError so it goes through the
                        // same dealByVolleyError conversion as network errors.
                        postErrorCallback(new VolleyError(StringDecoder.decode(new byte[]{},new byte[]{})),errorListener);
                    }
                }
            });
        }



    }


    /**
     * This and the other one-line on...Error methods below all forward to postErrorCallback; each
     * is wired to a different request.
     */
    private void onOperateCoinError(CallBackErrorListener errorListener, VolleyError error) {
        postErrorCallback(error, errorListener);
    }

    private void onUserCoinError(CallBackErrorListener errorListener, VolleyError error) {
        postErrorCallback(error, errorListener);
    }

    /**
     * Fetches the full config list with postDefault, which takes no caller arguments. The reply
     * field is parsed into a List of CoinConfig.
     */
    private void queryCoinConfigList(CallBackErrorListener errorListener,CallBackListener successListener) {
        netClient.postDefault(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // Volley hands back an Object; this code expects ApiClient2 to deliver a
                // JSONObject here, otherwise the cast throws.
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                // fastjson parses the string value of the decoded field as an array of CoinConfig.
                // optString returns an empty string when the field is absent.
                List<CoinConfig> result = JSON.parseArray(response.optString(StringDecoder.decode(new byte[]{},new byte[]{})),CoinConfig.class);
                dispatchSuccess(result,errorListener,successListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                postErrorCallback(error, errorListener);
            }
        });
    }

    private void onWithdrawError(CallBackErrorListener errorListener, VolleyError error) {
        postErrorCallback(error, errorListener);
    }

    /**
     * Plain withdraw without a bind type. Its reply goes through onCommonResult, so the caller
     * only ever gets the status code.
     */
    private void withdrawRequest(String userId,String transNo,CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener) {
        withdrawNetController.withdraw(userId,transNo,response -> onCommonResult(errorListener, successListener, response),
                error -> onWithdrawError(errorListener, error));
    }

    /**
     * Converts the VolleyError into a CommonResp with CommonResp.dealByVolleyError inside the
     * posted task, then calls onError. A null errorListener makes this a no-op.
     */
    private void postErrorCallback(VolleyError error, CallBackErrorListener errorListener) {
        ThreadUtils2.postToMainThread(() -> {
            if (errorListener != null) {
                errorListener.onError(CommonResp.dealByVolleyError(error));
            }
        });
    }

    /**
     * org.json's optJSONArray returns null when the field is missing or is not an array, so
     * successListener can receive null as a success.
     */
    private void onJsonArrayResult(CallBackErrorListener errorListener, CallBackListener<JSONArray> successListener,
                                   JSONObject jsonObject) {
        JSONArray result = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{},new byte[]{}));
        dispatchSuccess(result, errorListener, successListener);
    }

    /**
     * Withdraw that first makes sure the account is bound for the chosen bind type: 1 uses the wx
     * login, 2 the ali login. Both branches end in withdrawWithBinding with the same bindType.
     */
    private void bindAndCoin(int bindType,String userId,String transNo,CallBackListener successListener, CallBackErrorListener errorListener) {
        IUserService userService = ServiceLocator.getService(IUserService.class);
        if(bindType == 1) {

            // An existing wx binding skips the login and withdraws right away.
            if(userService.hasBindWxInfo()) {
                withdrawWithBinding(bindType,userId,transNo,successListener,errorListener);
            }else {
                AdCore.wxLogin(AdCore.getContext(), new IWxCallback() {
                    @Override
                    public void loginCallback(WxUserLoginResult result) {

                    }

                    @Override
                    public void onResp(BaseResp baseResp) {

                    }

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult result) {
                        // As in requireWxBindThen, only result code 0 goes on to the withdraw.
                        if(result != null && result.getResultCode() == 0) {
                            //授权成功 绑定成功
                            withdrawWithBinding(bindType,userId,transNo,successListener,errorListener);
                        }else {
                            postErrorCallback(new VolleyError(StringDecoder.decode(new byte[]{},new byte[]{})),errorListener);
                        }
                    }
                });
            }
        }else if(bindType == 2) {
            // An existing ali binding skips the login; otherwise the ali login needs an Activity
            // to start from.
            if(userService.hasBindAliInfo()) {
                withdrawWithBinding(bindType,userId,transNo,successListener,errorListener);
            }else {
                //没有可用的Activity时直接回调失败
                if(ActivityUtils.getTopActivity() == null) {
                    // With no top Activity the ali login cannot start, so the caller gets an error
                    // without any network call.
                    postErrorCallback(new VolleyError(StringDecoder.decode(new byte[]{},new byte[]{})),errorListener);
                }else {
                    // getTopActivity is read again here, separately from the null check just
                    // above.
                    AdCore.aliLogin(ActivityUtils.getTopActivity(), new IAliCallback() {
                        @Override
                        public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                            // The AliLoginResult itself is not inspected; reaching this callback
                            // is enough to go on to the withdraw.
                            withdrawWithBinding(bindType,userId,transNo,successListener,errorListener);
                        }

                        @Override
                        public void onLoginFailure(String s) {
                            // The failure text s from the ali login is appended to the decoded
                            // message, so the caller can see why the login failed.
                            postErrorCallback(new VolleyError(StringDecoder.decode(new byte[]{},new byte[]{}) + s),errorListener);
                        }
                    });
                }
            }
        }


    }

    /**
     * Same extraction as onJsonArrayResult; it serves queryWithdrawJson, and a missing field again
     * yields a null array.
     */
    private void onCoinArrayResult(CallBackErrorListener errorListener,
                                   CallBackListener<JSONArray> successListener, JSONObject jsonObject) {
        JSONArray result = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{},new byte[]{}));
        dispatchSuccess(result, errorListener, successListener);
    }

    /**
     * Sends the bind type along with the withdraw. The reply is reduced to its status code by
     * handleCodeResult, default -2.
     */
    private void withdrawWithBinding(int bindType,String userId,String transNo,CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener) {
        withdrawNetController.withdrawByType(bindType,userId,transNo,response -> handleCodeResult(errorListener, successListener, response),
                error -> onWithdrawDataError(errorListener, error));
    }

    /**
     * Asks the withdraw controller for an array keyed by userId; the array field reaches the
     * caller through onJsonArrayResultC.
     */
    private void queryWithdrawArray(String userId,CallBackErrorListener errorListener, CallBackListener successListener) {
        withdrawNetController.requestWithdrawArray(userId,response -> onJsonArrayResultC(errorListener, successListener, response),
                error -> onCoinListError(errorListener, error));
    }


    private void onCoinInfoError(CallBackErrorListener errorListener, VolleyError error) {
        postErrorCallback(error, errorListener);
    }

    /**
     * Passes the whole response object through unchanged; the caller reads its fields itself.
     */
    private void onJsonResult(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject jsonObject) {
        dispatchSuccess(jsonObject, errorListener, successListener);
    }

    /**
     * Single-config query keyed by userId. Unlike queryCoinConfigList, the reply field is parsed
     * as one CoinConfig object rather than a list.
     */
    private void queryCoinConfigRaw(String userId,CallBackErrorListener errorListener, CallBackListener successListener) {
        netClient.postJsonWithData(userId, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                // If the field is absent, fastjson is given an empty string.
                CoinConfig result = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{},new byte[]{})),CoinConfig.class);
                dispatchSuccess(result,errorListener,successListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                postErrorCallback(error, errorListener);
            }
        });
    }

    private void onCoinListError(CallBackErrorListener errorListener, VolleyError error) {
        postErrorCallback(error, errorListener);
    }

    private void onWithdrawDataError(CallBackErrorListener errorListener, VolleyError error) {
        postErrorCallback(error, errorListener);
    }

    /**
     * Ad coin info is requested by placement id and ad position type. The raw JSONObject is
     * returned, and errors use the common error path.
     */
    private void queryAdCoinInfo(String placementId, int adpositionType,CallBackErrorListener errorListener, CallBackListener successListener ) {
        netClient.postJsonWithCode(placementId, adpositionType, response -> onJsonResult(errorListener, successListener, response),
                error -> onLoginError(errorListener, error));
    }

    /**
     * Ad-backed coin operation that also sends the ad's ecpm and id fields. Its only caller here
     * is operateCoinDispatch.
     */
    private void operateCoin(String parmas, int hasVideo,Double coinNum,
                                String adId,double trueEcmp, String  ecpmFloor, String  ecpmLevel,
                                String  errorCode, String code,
                                CallBackErrorListener errorListener, CallBackListener successListener) {
        netClient.postEncryptedFullParams(parmas, hasVideo, coinNum, adId, trueEcmp, ecpmFloor, ecpmLevel, errorCode, code,response -> onOperateCoinResult(errorListener, successListener, response),
                error -> onOperateCoinError(errorListener, error));

    }

    /**
     * Builds an OperateCoinInfo from one response field, then overrides actualCoin from a nested
     * object when that object is present.
     */
    private void onOperateCoinResult(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject jsonObject) {
        OperateCoinInfo result = JSON.parseObject(jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{})),OperateCoinInfo.class);
        JSONObject jsonObject1 = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{},new byte[]{}));
        if(jsonObject1 != null) {
            // If the nested object lacks the key, actualCoin is set to -1. When the nested object
            // itself is absent, the parsed bean's own value is kept.
            double actualCoin = jsonObject1.optDouble(StringDecoder.decode(new byte[]{},new byte[]{}),-1);
            result.setActualCoin(actualCoin);
        }
        dispatchSuccess(result, errorListener, successListener);
    }

    /**
     * Coin operation without ad details; operateCoinInfo uses it when no cached ad bean exists for
     * the id.
     */
    private void queryCoinCount(String params, int hasVideo,
                                Double coinNum, CallBackErrorListener errorListener, CallBackListener successListener) {
        netClient.postSignedWithAmount(params, hasVideo, coinNum, response -> onOperateCoinResultC(errorListener, successListener, response),
                error -> onErrorOnly(errorListener, error));
    }

    private void onQueryError(CallBackErrorListener errorListener, VolleyError error) {
        postErrorCallback(error, errorListener);
    }

    private void onWithdrawListError(CallBackErrorListener errorListener, VolleyError error) {
        postErrorCallback(error, errorListener);
    }

    /**
     * Array extraction for queryWithdrawArray, with the same null-on-missing behaviour as
     * onJsonArrayResult.
     */
    private void onJsonArrayResultC(CallBackErrorListener errorListener, CallBackListener<JSONArray> successListener,JSONObject jsonObject) {
        JSONArray result = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{},new byte[]{}));
        dispatchSuccess(result, errorListener, successListener);
    }

    /**
     * Same parsing and actualCoin override as onOperateCoinResult, used by operateCoinByAd.
     */
    private void onOperateCoinResultB(CallBackErrorListener errorListener,CallBackListener successListener, JSONObject jsonObject) {
        OperateCoinInfo result = JSON.parseObject(jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{})),OperateCoinInfo.class);
        JSONObject jsonObject1 = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{},new byte[]{}));
        if(jsonObject1 != null) {
            double actualCoin = jsonObject1.optDouble(StringDecoder.decode(new byte[]{},new byte[]{}),-1);
            result.setActualCoin(actualCoin);
        }
        dispatchSuccess(result, errorListener, successListener);
    }

    /**
     * Coin operation keyed by userId, sent through postEncryptedWithAmount, with the result parsed
     * by onOperateCoinResultB.
     */
    private void operateCoinByAd(String userId,int hasVideo,Double coinNum,
                                 CallBackErrorListener errorListener, CallBackListener successListener) {
        netClient.postEncryptedWithAmount(userId,hasVideo,coinNum,response -> onOperateCoinResultB(errorListener, successListener, response),
                error -> onCoinInfoError(errorListener, error));

    }

    /**
     * Same code extraction as handleCodeResult: a missing code gives -2, and every reply counts as
     * a success.
     */
    private void onCommonResult(CallBackErrorListener errorListener,
                                CallBackListener<CommonResp> successListener, JSONObject jsonObject) {
        int code = jsonObject.optInt(StringDecoder.decode(new byte[]{},new byte[]{}),-2);
        CommonResp result = new CommonResp(code, "");
        dispatchSuccess(result, errorListener, successListener);
    }

    /**
     * Despite the name, the caller receives a JSONArray taken from the withdraw info reply.
     */
    private void queryWithdrawJson(String userId,CallBackErrorListener errorListener, CallBackListener successListener) {
        withdrawNetController.requestWithdrawInfo(userId,response -> onCoinArrayResult(errorListener, successListener, response),
                error -> onWithdrawListError(errorListener, error));
    }

    private void onErrorOnly(CallBackErrorListener errorListener, VolleyError error) {
        postErrorCallback(error, errorListener);
    }

    /**
     * Third copy of the OperateCoinInfo parsing, used by queryCoinCount.
     */
    private void onOperateCoinResultC(CallBackErrorListener errorListener,CallBackListener successListener, JSONObject jsonObject) {
        OperateCoinInfo result = JSON.parseObject(jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{})),OperateCoinInfo.class);
        JSONObject jsonObject1 = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{},new byte[]{}));
        if(jsonObject1 != null) {
            double actualCoin = jsonObject1.optDouble(StringDecoder.decode(new byte[]{},new byte[]{}),-1);
            result.setActualCoin(actualCoin);
        }
        dispatchSuccess(result, errorListener, successListener);
    }

    /**
     * Gate in front of every public query. The user counts as logged in only when wx user info
     * exists and has a non-null userId.
     */
    private void runWhenLoggedIn(Runnable runnable) {
        IUserService userService = ServiceLocator.getService(IUserService.class);
        if(userService!= null) {
            WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
            // In this branch the runnable runs on the calling thread; otherwise it runs later from
            // the login callbacks.
            if(wxUserInfo != null && wxUserInfo.getUserId() != null) {
                //已经登陆了
                runnable.run();
            }else {
                //先登录，无论成败都继续执行
                userService.loginByAdHead(result -> {
                    // The login result is ignored; the request runs in either case.
                    runnable.run();
                }, error -> {
                    // A failed login still lets the request go ahead, so that request may fail on
                    // the server instead.
                    runnable.run();
                });
            }
        }
    }

    private void onLoginError(CallBackErrorListener errorListener, VolleyError error) {
        postErrorCallback(error, errorListener);
    }

    /**
     * Fetches the user's coin balance by userId; the reply field becomes a UserCoinInfo bean.
     */
    private void queryUserCoin(String userId,CallBackErrorListener errorListener, CallBackListener successListener) {
        netClient.postSimpleRequest(userId, response -> onUserCoinResult(errorListener, successListener, response),
                error -> onQueryError(errorListener, error));
    }

    private void onUserCoinResult(CallBackErrorListener errorListener, CallBackListener successListener, JSONObject jsonObject) {
        // fastjson's generic parseObject already returns UserCoinInfo, so the cast changes
        // nothing.
        UserCoinInfo result = (UserCoinInfo) JSON.parseObject(jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{})),UserCoinInfo.class);
        dispatchSuccess(result, errorListener, successListener);
    }

    /**
     * Success path shared by all handlers. The result is handed to successListener inside a task
     * posted through ThreadUtils2.postToMainThread rather than called inline; a null
     * successListener drops the result.
     */
    private <T> void dispatchSuccess(T result, CallBackErrorListener errorListener, CallBackListener<T> successListener) {
        ThreadUtils2.postToMainThread(() -> {
            if (successListener != null) {
                successListener.onSuccess(result);
            }
        });
    }

    /**
     * Returns the single instance held by SingletonHolder. It is created on the first call,
     * because the JVM initializes the holder class only then and only once.
     */
    public static CoinDataService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Ad coin info query, run after the login gate.
     */
    @Override
    public void queryCoinInfo(String placementId, int adPositionType, CallBackListener<JSONObject> successListener,
                              CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> queryAdCoinInfo(placementId,adPositionType,errorListener,successListener));
    }

    /**
     * Single CoinConfig query for a user, after the login gate.
     */
    @Override
    public void queryCoinConfig(String userId, CallBackListener<CoinConfig> successListener,
                                CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> queryCoinConfigRaw(userId,errorListener,successListener));
    }

    /**
     * User coin balance query, after the login gate.
     */
    @Override
    public void queryUserCoinInfo(String userId, CallBackListener<UserCoinInfo> successListener,
                                  CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> queryUserCoin(userId,errorListener,successListener));
    }

    /**
     * Full config list query, after the login gate.
     */
    @Override
    public void queryCoinConfigs(CallBackListener<List<CoinConfig>> successListener, CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> queryCoinConfigList(errorListener,successListener));
    }

    /**
     * Array query sent through postWithoutEncryption, after the login gate.
     */
    @Override
    public void queryJsonArrayResult(String userId,CallBackListener<JSONArray> successListener,
                                     CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> queryJsonArray(userId,errorListener,successListener));
    }

    /**
     * Chooses between the ad-backed and the plain coin operation by looking up the ad id in
     * AdCacheManager.
     */
    @Override
    public void operateCoinInfo(String params,int hasVideo,
                                Double coinNum, String adId,CallBackListener<OperateCoinInfo> successListener,
                                CallBackErrorListener errorListener) {
        // The cache lookup runs before adId is checked for null.
        StatisticsAdBean currentAdBean = AdCacheManager.getInstance().getAdBean(adId);
        // Both a non-null adId and a cached bean are needed; if either is missing, the plain
        // queryCount path below is used.
        if(adId != null && currentAdBean != null) {
            // These bean values fill the ecpm and code parameters under the names shown, for
            // example placementId becomes ecmpFloor and adPositionType, as a string, becomes
            // ecmpLevel.
            String ecmpFloor = currentAdBean.getPlacementId();
            String ecmpLevel = String.valueOf(currentAdBean.getAdPositionType());
            double trueEcpm = currentAdBean.getTrueEcpm();
            String errorCode = currentAdBean.getSourceId();
            String code = currentAdBean.getAdPosId();
            // CoinRunnable gets this instance plus every gathered value, and runWhenLoggedIn runs
            // it as the deferred request.
            runWhenLoggedIn(new CoinRunnable(this,params,hasVideo,coinNum,adId,trueEcpm,ecmpFloor,ecmpLevel,errorCode,
                    code,errorListener,successListener));
        }else {
            // Without ad details only params, hasVideo and coinNum are sent.
            runWhenLoggedIn(() -> queryCoinCount(params,hasVideo,coinNum,errorListener,successListener));
        }
    }

    /**
     * Withdraw that needs a wx binding, after the login gate.
     */
    @Override
    public void bindWxAndQuery(String userId, String transNo, CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> requireWxBindThen(userId,transNo,successListener,errorListener));
    }

    /**
     * Withdraw with a bind type, after the login gate; bindType picks the wx or ali login in
     * bindAndCoin.
     */
    @Override
    public void bindCoinQuery(int bindType,String userId, String transNo, CallBackListener<CommonResp> successListener,
                              CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> bindAndCoin(bindType, userId, transNo, successListener, errorListener));
    }

    /**
     * Withdraw array query, after the login gate.
     */
    @Override
    public void queryJsonArrayAlt(String userId, CallBackListener<JSONArray> successListener,
                                  CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> queryWithdrawArray(userId,errorListener,successListener));
    }

    /**
     * Coin operation keyed by userId, after the login gate.
     */
    @Override
    public void operateCoinAd(String userId,int hasVideo,Double coinNum,
                              CallBackListener<OperateCoinInfo> successListener, CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> operateCoinByAd(userId, hasVideo, coinNum, errorListener, successListener));
    }

    /**
     * Withdraw info list query, after the login gate.
     */
    @Override
    public void queryWithdrawList(String userId, CallBackListener<JSONArray> successListener,CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> queryWithdrawJson(userId,errorListener,successListener));
    }

    /**
     * Public pass-through to the private operateCoin with the same arguments. It calls operateCoin
     * directly, so the login gate does not run here.
     */
    public void operateCoinDispatch(String parmas, int hasVideo,Double coinNum,
                                    String adId,double trueEcmp, String  ecpmFloor, String  ecpmLevel,
                                    String  errorCode, String code,
                                    CallBackErrorListener errorListener, CallBackListener successListener) {
        operateCoin(parmas,hasVideo,coinNum,adId,trueEcmp,ecpmFloor,ecpmLevel,errorCode,code,errorListener,successListener);
    }

    /**
     * Holder for the lazily built singleton. The constructor is still public, so other instances
     * can also be made directly.
     */
    private static class SingletonHolder {
        private static final CoinDataService INSTANCE = new CoinDataService();

    }

}
