/*
 * Every method returns void and reports through a success listener typed to its result or through
 * a CallBackErrorListener, so callers get nothing on return. Results arrive as beans (CoinConfig,
 * UserCoinInfo, OperateCoinInfo, CommonResp), as a CoinConfig list, or as raw JSONObject and
 * JSONArray data left for the caller to read.
 */
package unnamed;

import com.telmeno.core.base.services.function.common.CallBackListener;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 金币与提现服务：金币信息、配置、增减，提现与绑定（需要时先登录） */
public interface CoinService {
    /**
     * Keyed by placement id and ad position type rather than by a user id.
     */
    void queryCoinInfo(String placementId, int adPositionType, CallBackListener<JSONObject> successListener,
                       CallBackErrorListener errorListener);

    void queryCoinConfig(String userId, CallBackListener<CoinConfig> successListener, CallBackErrorListener errorListener);

    void queryUserCoinInfo(String userId, CallBackListener<UserCoinInfo> successListener,
                           CallBackErrorListener errorListener);

    /**
     * Takes no user id and yields a list, where queryCoinConfig yields one config for the given
     * user.
     */
    void queryCoinConfigs(CallBackListener<List<CoinConfig>> successListener, CallBackErrorListener errorListener);

    void queryJsonArrayResult(String userId, CallBackListener<JSONArray> successListener,
                              CallBackErrorListener errorListener);

    void operateCoinInfo(String params, int hasVideo, Double coinNum, String adId,
                         CallBackListener<OperateCoinInfo> successListener, CallBackErrorListener errorListener);

    void bindWxAndQuery(String userId, String transNo, CallBackListener<CommonResp> successListener,
                        CallBackErrorListener errorListener);

    /**
     * Takes the same arguments as bindWxAndQuery plus a leading bindType.
     */
    void bindCoinQuery(int bindType, String userId, String transNo, CallBackListener<CommonResp> successListener,
                       CallBackErrorListener errorListener);

    void queryJsonArrayAlt(String userId, CallBackListener<JSONArray> successListener,
                           CallBackErrorListener errorListener);

    /**
     * Takes a user id where operateCoinInfo takes params and an ad id.
     */
    void operateCoinAd(String userId, int hasVideo, Double coinNum, CallBackListener<OperateCoinInfo> successListener,
                       CallBackErrorListener errorListener);

    void queryWithdrawList(String userId, CallBackListener<JSONArray> successListener,
                           CallBackErrorListener errorListener);
}
