/*
 * Captures the arguments of one operateCoinDispatch call at construction and replays them
 * unchanged on run, so the call can be queued and made later. Every field is final, so running it
 * twice calls the service twice with identical arguments.
 */
package unnamed;

import com.telmeno.core.base.services.function.common.CallBackListener;
import com.telmeno.core.support.functions.common.CallBackErrorListener;

/** 带广告信息的金币增减，登录后执行 */
class CoinRunnable implements Runnable {
    private final CoinDataService service;
    private final String params;
    private final int hasVideo;
    /**
     * Boxed, so it may be null, unlike the primitive trueEcpm.
     */
    private final Double coinNum;
    private final String adId;
    private final double trueEcpm;
    private final String ecpmFloor;
    private final String ecpmLevel;
    private final String errorCode;
    private final String code;
    private final CallBackErrorListener errorListener;
    private final CallBackListener successListener;

    CoinRunnable(CoinDataService service, String params, int hasVideo, Double coinNum, String adId, double trueEcpm,
                 String ecpmFloor, String ecpmLevel, String errorCode, String code,
                 CallBackErrorListener errorListener, CallBackListener successListener) {
        this.service = service;
        this.params = params;
        this.hasVideo = hasVideo;
        this.coinNum = coinNum;
        this.adId = adId;
        this.trueEcpm = trueEcpm;
        this.ecpmFloor = ecpmFloor;
        this.ecpmLevel = ecpmLevel;
        this.errorCode = errorCode;
        this.code = code;
        this.errorListener = errorListener;
        this.successListener = successListener;
    }

    @Override
    public void run() {
        // Arguments go out in constructor order, and only the listeners given at construction
        // receive the result, not anything from run's caller.
        service.operateCoinDispatch(params, hasVideo, coinNum, adId, trueEcpm, ecpmFloor, ecpmLevel, errorCode, code,
                errorListener, successListener);
    }
}
