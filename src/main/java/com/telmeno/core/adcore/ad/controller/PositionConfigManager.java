/*
 * Fetches ad-position configuration from the network through PositionConfigNetController and hands
 * the parsed results to caller callbacks. For one position, requestConfig passes the network bean
 * to requestPositionConfig, which may swap in a locally cached strategy; dispatchConfig then
 * copies shared fields into each ad and bid item and reports success or failure. A network error
 * goes to onConfigError, which falls back to the cached config when the request's hasError is
 * false. LoadCache, keyed by position id, is the shared state: the pre-strategy and error paths
 * read it, it is cleared when no cached config is chosen, and it is written only when
 * checkPreStrategy allows. Three other requests fetch product-id lists, high-eCPM configs and
 * preload data, and parse them with fastjson.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.PreLoadBean;
import com.telmeno.core.adcore.ad.loader.cache.LoadCache;
import com.telmeno.core.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.loader.PositionLoader;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdLoadCallback;
import unnamed.AppLogger;
import unnamed.ConfigCache2;

public class PositionConfigManager {
    /**
     * Marked volatile for the double-checked locking in getInstance, so another thread never sees
     * a reference to a half-built manager.
     */
    private static volatile PositionConfigManager instance;
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final Context context;
    private final PositionConfigNetController netController;
    private final PositionLoader loader;

    private PositionConfigManager(Context context) {
        // Keeps the application context so the long-lived singleton holds no reference to a
        // shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
        this.netController = new PositionConfigNetController(this.context);
        this.loader = new PositionLoader();
    }

    /**
     * Receives the bean parsed from a successful network response, which may be null, and decides
     * which config to dispatch. The cached config for the position is used only when the network
     * bean asks for the previous strategy (usePreStg) and a cached copy exists; otherwise the
     * network bean itself is dispatched.
     */
    private void requestPositionConfig(final PositionRequest positionRequest, PositionConfigBean positionConfigBean) {
        long startTime = System.currentTimeMillis();
        PositionConfigBean config = null;
        if (positionConfigBean != null) {
            // Flags the network bean as coming from the server; onConfigError sets the same flag
            // to true when it serves the cached copy instead.
            positionConfigBean.setLocalCacheConfig(false);
            if (positionConfigBean.isUsePreStg()) {
                AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionRequest.getPositionId());
                // Prefer the previously cached strategy when the server asks for it
                config = LoadCache.getConfig(positionRequest.getPositionId());
                if (config != null) {
                    if (AdCore.isDebug()) {
                        AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(config));
                    }
                    // Records on the cached config why the local strategy replaced the server
                    // response, so the reason travels with the bean to the caller.
                    config.setUseLocalStgReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        // The cache entry is dropped before dispatch, so a stale strategy is not reused later; the
        // success callback below may write the new bean back straight away. A null network bean
        // also reaches this line, which clears the cache and then fails with -1 in dispatchConfig.
        if (config == null) {
            LoadCache.clearConfig(positionRequest.getPositionId());
        }
        dispatchConfig(positionRequest, new AdLoadCallback() {
            @Override
            public void onSuccess(PositionConfigBean loadedBean) {
                long callbackStart = System.currentTimeMillis();
                // The loaded bean is written to LoadCache only when checkPreStrategy allows it. A
                // bean reporting usePreStg, or a bid-strategy bean whose request carries no bid
                // ids, is not written back.
                if (loadedBean != null && checkPreStrategy(positionRequest, loadedBean)) {
                    AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionRequest.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    LoadCache.saveConfig(positionRequest.getPositionId(), loadedBean);
                }
                // The request's callback is optional; when it is null the result is only cached
                // and nothing else is notified.
                if (positionRequest.getCallback() != null) {
                    positionRequest.getCallback().onSuccess(loadedBean);
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1700295505076L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(int code, String message) {
                long callbackStart = System.currentTimeMillis();
                if (positionRequest.getCallback() != null) {
                    positionRequest.getCallback().onFail(code, message);
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1700295505076L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, config != null ? config : positionConfigBean);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Normalises pool-style configs from the high-eCPM response. The pool id becomes both the cp
     * and v position ids and the pool name becomes the position name, and these values are then
     * pushed into every ad and bid item. The setters must run before fillItemFields, because it
     * reads getCpAdPosId, getVAdPosId and getAdPosName back from the bean. A null list is skipped.
     */
    private void initPositionIds(List<? extends PositionConfigBean> list) {
        long startTime = System.currentTimeMillis();
        if (list != null) {
            for (PositionConfigBean positionConfigBean : list) {
                positionConfigBean.setCpAdPosId(positionConfigBean.getAdPoolId());
                positionConfigBean.setVAdPosId(positionConfigBean.getAdPoolId());
                positionConfigBean.setAdPosName(positionConfigBean.getAdPoolName());
                // No product id exists here, so null is written to each item's product id and the
                // pool id is passed as the position id.
                fillItemFields(null, positionConfigBean.getAdPoolId(), positionConfigBean, positionConfigBean.getAdConfig());
                fillItemFields(null, positionConfigBean.getAdPoolId(), positionConfigBean, positionConfigBean.getBidConfigs());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the whole response into one bean and normalises its four config lists before
     * notifying the caller. When parsing yields null, the lists are skipped and onSuccess still
     * receives null.
     */
    private void handleHighEcpmResponse(ResultCallback<HighEcpmPositionConfigBean> resultCallback, JSONObject jSONObject) {
        long startTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean highEcpmPositionConfigBean = JSON.parseObject(jSONObject.toString(), HighEcpmPositionConfigBean.class);
        if (highEcpmPositionConfigBean != null) {
            initPositionIds(highEcpmPositionConfigBean.adConfigs);
            initPositionIds(highEcpmPositionConfigBean.bidConfigs);
            initPositionIds(highEcpmPositionConfigBean.preloadConfigs);
            initPositionIds(highEcpmPositionConfigBean.stgConfigs);
        }
        resultCallback.onSuccess(highEcpmPositionConfigBean);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The common exit for both the network path and the cache-fallback path. An algorithm strategy
     * triggers a sensor sync even when no callback is given. With a null callback the method does
     * nothing further. A null or empty config fails with code -1; otherwise items are filled and
     * onSuccess receives the same bean.
     */
    private void dispatchConfig(PositionRequest positionRequest, AdLoadCallback adLoadCallback, PositionConfigBean positionConfigBean) {
        long startTime = System.currentTimeMillis();
        if (positionConfigBean != null && positionConfigBean.isAlgStrategy()) {
            ConfigCache2.getInstance().syncSensors();
        }
        if (adLoadCallback == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        if (positionConfigBean == null || positionConfigBean.isEmpty()) {
            adLoadCallback.onFail(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // The IP is resolved before the items are filled, so each item's setIp in fillItemFields
        // gets the local IP when the server sent none.
        if (TextUtils.isEmpty(positionConfigBean.getIp())) {
            positionConfigBean.setIp(AdConfigManager.getInstance().getLocalIp());
        }
        // Unlike initPositionIds, the real product and position ids from the request are written
        // into every item here.
        fillItemFields(positionRequest.getProdId(), positionRequest.getPositionId(), positionConfigBean, positionConfigBean.getAdConfig());
        fillItemFields(positionRequest.getProdId(), positionRequest.getPositionId(), positionConfigBean, positionConfigBean.getBidConfigs());
        adLoadCallback.onSuccess(positionConfigBean);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Returns true when the loaded config may be saved to the local cache
    private boolean checkPreStrategy(PositionRequest positionRequest, PositionConfigBean positionConfigBean) {
        // Example: a bid-strategy bean whose request has a null or empty bid-id list gives
        // missingBidIds true and the result false. A bean with usePreStg true also gives false.
        // Only when both conditions are false is the result true.
        long startTime = System.currentTimeMillis();
        boolean missingBidIds = positionConfigBean.isBidStrategy() && (positionRequest.getBidIds() == null || positionRequest.getBidIds().size() == 0);
        boolean usePreStg = positionConfigBean.isUsePreStg();
        boolean cacheable = !usePreStg && !missingBidIds;
        // Logs are written only when the logger is enabled and caching is refused; if both reasons
        // hold, only the usePreStg reason is logged.
        if (AppLogger.isEnabled() && !cacheable) {
            if (usePreStg) {
                AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionRequest.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (missingBidIds) {
                AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionRequest.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheable;
    }

    /**
     * Overwrites twenty fields on every item of the list: the given product and position ids, plus
     * values read from the parent bean. A null list returns at once, and an empty list changes
     * nothing.
     */
    private void fillItemFields(String prodId, String positionId, PositionConfigBean positionConfigBean, ArrayList<PositionConfigBean.PositionConfigItem> arrayList) {
        long startTime = System.currentTimeMillis();
        if (arrayList == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        Iterator<PositionConfigBean.PositionConfigItem> it = arrayList.iterator();
        while (it.hasNext()) {
            PositionConfigBean.PositionConfigItem next = it.next();
            next.setVAdPosId(positionConfigBean.getVAdPosId());
            next.setVadPosName(positionConfigBean.getVadPosName());
            next.setAdProductID(prodId);
            next.setAdPositionID(positionId);
            next.setStgId(positionConfigBean.getStgId());
            next.setStgName(positionConfigBean.getStgName());
            next.setCrowdId(positionConfigBean.getCrowdId());
            next.setModuleId(positionConfigBean.getModuleId());
            next.setModuleName(positionConfigBean.getModuleName());
            next.setCpAdPosId(positionConfigBean.getCpAdPosId());
            next.setAdPosName(positionConfigBean.getAdPosName());
            next.setAdPositionType(positionConfigBean.getAdPositionType());
            next.setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
            // The parent's show limit is stored in the item's max-show-count field.
            next.setMaxShowCount(positionConfigBean.getShowLimit());
            next.setEcpmLimit(positionConfigBean.getEcpmLimit());
            next.setMuted(positionConfigBean.getMuted());
            next.setIp(positionConfigBean.getIp());
            next.setAutoStrategyId(positionConfigBean.getAutoStrategyId());
            next.setAutoStrategyType(positionConfigBean.getAutoStrategyType());
            next.setBidStrategyType(positionConfigBean.getBidStrategyType());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Handles a network failure for one position. When the request's hasError is false, the cached
     * config for the position is looked up. If one is found, it is marked as a local-cache config,
     * tagged with the mapped error code and message as its reason, and dispatched as a success. In
     * every other case the caller gets onFail with the code from buildErrorPair.
     */
    private void onConfigError(PositionRequest positionRequest, VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        PositionConfigBean config = positionRequest.hasError() ? null : LoadCache.getConfig(positionRequest.getPositionId());
        if (!positionRequest.hasError()) {
            AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLogger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError);
        }
        if (config != null) {
            config.setLocalCacheConfig(true);
            Pair<Integer, String> errorPair = buildErrorPair(volleyError);
            // The reason joins the numeric code and the message with a fixed separator, for
            // example code 500 for a TimeoutError.
            config.setUseLocalStgReason(errorPair.first + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorPair.second);
            // Dispatches straight to the request's own callback, so this fallback path never calls
            // checkPreStrategy or writes to LoadCache again.
            dispatchConfig(positionRequest, positionRequest.getCallback(), config);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        Pair<Integer, String> errorPair = buildErrorPair(volleyError);
        if (positionRequest.getCallback() != null) {
            positionRequest.getCallback().onFail(errorPair.first.intValue(), errorPair.second);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Double-checked locking creates the manager once. Only the context from the first call is
     * used, and contexts passed later are ignored.
     */
    public static PositionConfigManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PositionConfigManager.class) {
                if (instance == null) {
                    instance = new PositionConfigManager(context);
                }
            }
        }
        PositionConfigManager manager = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    /**
     * Maps a Volley error to an error code and a message. By default the code is -1 and the
     * message is the error's simple class name, a separator and its message. The server error type
     * keeps its own server code and gets a prefix. ParseError appends every stack frame and uses
     * -500. TimeoutError replaces the message with a fixed text and uses 500. Example: a
     * TimeoutError always yields code 500 whatever its message.
     */
    private Pair<Integer, String> buildErrorPair(VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        String message = volleyError.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage();
        int errorCode = -1;
        // The server error type is checked first; the ParseError and TimeoutError branches apply
        // only to other error types.
        if (volleyError instanceof StarbabaServerError) {
            message = StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
            errorCode = ((StarbabaServerError) volleyError).getErrorCode();
        } else {
            if (volleyError instanceof ParseError) {
                StringBuilder sb = new StringBuilder();
                for (StackTraceElement stackTraceElement : volleyError.getStackTrace()) {
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sb.append(stackTraceElement.toString());
                }
                message = message + sb.toString();
                errorCode = -500;
            } else if (volleyError instanceof TimeoutError) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
                errorCode = 500;
            }
        }
        Pair<Integer, String> pair = new Pair<>(Integer.valueOf(errorCode), message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pair;
    }

    /**
     * The public entry point for one position. The net controller's success callback routes the
     * bean to requestPositionConfig, and its error callback routes to onConfigError, so every
     * outcome reaches the request's callback through those two methods.
     */
    public void requestConfig(final PositionRequest positionRequest) {
        long startTime = System.currentTimeMillis();
        this.netController.fetchPositionConfig(positionRequest, bean -> requestPositionConfig(positionRequest, bean), error -> onConfigError(positionRequest, error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads one named array from the response and parses each element into AdProdID2PosAdIDBean. A
     * missing array and a network error both report onFail(null), so the caller cannot tell the
     * two cases apart.
     */
    public void requestProdIdList(final ResultCallback<List<AdProdID2PosAdIDBean>> resultCallback) {
        long startTime = System.currentTimeMillis();
        this.netController.fetchProdIdList(response -> {
            long callbackStart = System.currentTimeMillis();
            JSONArray array = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (array == null) {
                resultCallback.onFail(null);
            } else {
                resultCallback.onSuccess(JSON.parseArray(array.toString(), AdProdID2PosAdIDBean.class));
            }
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1700295505076L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, error -> {
            long callbackStart = System.currentTimeMillis();
            resultCallback.onFail(null);
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1700295505076L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A successful response is parsed and normalised by handleHighEcpmResponse; a failure passes
     * only the error's message to the caller.
     */
    public void requestHighEcpmConfig(final ResultCallback<HighEcpmPositionConfigBean> resultCallback) {
        long startTime = System.currentTimeMillis();
        this.netController.fetchHighEcpmConfig(response -> handleHighEcpmResponse(resultCallback, response), error -> {
            long callbackStart = System.currentTimeMillis();
            resultCallback.onFail(error.getMessage());
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1700295505076L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A response that fastjson parses to null reports onFail with a fixed message. A network error
     * passes the error's message instead, which may be null.
     */
    public void requestPreLoad(final ResultCallback<PreLoadBean> resultCallback) {
        long startTime = System.currentTimeMillis();
        this.netController.fetchPreLoad(response -> {
            long callbackStart = System.currentTimeMillis();
            PreLoadBean preLoadBean = JSON.parseObject(response.toString(), PreLoadBean.class);
            if (preLoadBean != null) {
                resultCallback.onSuccess(preLoadBean);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1700295505076L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            resultCallback.onFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1700295505076L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, error -> {
            long callbackStart = System.currentTimeMillis();
            resultCallback.onFail(error.getMessage());
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1700295505076L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
