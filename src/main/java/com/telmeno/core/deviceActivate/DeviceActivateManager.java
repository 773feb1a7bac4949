/*
 * Keeps the device's activation result from the activation service in one process-wide instance.
 * Every request goes through post, whose response handler replaces the stored config, so answers
 * to both config and report requests reset the state. isBlocked reads that state and stays false
 * until a result has arrived. While initDeferred is set, onForeground sends nothing.
 */
package com.telmeno.core.deviceActivate;

import com.android.volley.Request;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.SdkConfig;
import com.telmeno.core.adcore.core.HostSdkConfig;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.net.JsonApiRequest;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.common.ConfigJsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import unnamed.AppLogger;

/**
 * 设备激活：保存激活服务给出的设备状态。
 * 服务端判定未激活的设备被拦下（{@link #isBlocked()}），广告源不做初始化；
 * 受限模式（未同意隐私协议前的预初始化）下推迟初始化与上报（{@link #isInitDeferred()}）。
 */
public final class DeviceActivateManager {

    private static final String TAG = "DeviceActivateManager";
    private static final String FUN_NAME = "activate";
    private static final String CONFIG_PATH = "config";
    private static final String REPORT_PATH = "report";

    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();

    /**
     * Volatile, so a config set in the response listener is seen by callers on other threads.
     */
    private volatile ActivateConfig config;
    private volatile boolean initDeferred;

    private DeviceActivateManager() {
    }

    public static DeviceActivateManager getInstance() {
        return INSTANCE;
    }

    public ActivateConfig getConfig() {
        return config;
    }

    public void setConfig(ActivateConfig config) {
        this.config = config;
    }

    /** 有激活结果且设备未激活 */
    public boolean isBlocked() {
        // Read once into a local so both checks see the same config, even if a response replaces
        // it in between.
        ActivateConfig current = config;
        return current != null && !current.isActivated();
    }

    public boolean isInitDeferred() {
        return initDeferred;
    }

    public void setInitDeferred(boolean initDeferred) {
        this.initDeferred = initDeferred;
    }

    /** 回到前台时，还没有激活结果或未激活就再问一次激活服务 */
    public void onForeground() {
        if (initDeferred) {
            return;
        }
        ActivateConfig current = config;
        // Asks again only when no result is stored or the device is not activated; an activated
        // device sends nothing.
        if (current == null || !current.isActivated()) {
            // No callbacks: the new result is only stored.
            post(CONFIG_PATH, activateBody(), null, null);
        }
    }

    /** 向激活服务要激活结果，拿到后 onDone，请求失败 onError */
    public void fetchConfig(Runnable onDone, Runnable onError) {
        post(CONFIG_PATH, activateBody(), onDone, onError);
    }

    /** 激活请求体：设备标识与信息（同 SDK 其他请求），宿主给的公共参数，渠道 */
    private static JSONObject activateBody() {
        JSONObject body = DeviceInfoUtils.withDeviceInfo(new JSONObject());
        SdkConfig config = AdCore.getSdkConfig();
        // Without an SdkConfig, only the device info is sent.
        if (config == null) {
            return body;
        }
        // If a put fails, the rest of the merge is skipped and the partial body is still returned.
        try {
            Object common = config instanceof HostSdkConfig ? ((HostSdkConfig) config).getCommonParams() : null;
            if (common instanceof JSONObject) {
                Iterator<String> keys = ((JSONObject) common).keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    body.put(key, ((JSONObject) common).get(key));
                }
            }
            // Written after the common params, so it wins over a "channel" key there; in the same
            // way, common params overwrite device-info keys of the same name.
            body.put("channel", config.getChannel());
        } catch (JSONException ignored) {
        }
        return body;
    }

    /** 把广告位的 eCPM 结果报给激活服务，按返回的状态更新 */
    public void handleResult(int positionType, String result) {
        JSONObject body = new JSONObject();
        try {
            body.put("positionType", positionType);
            body.put("result", result);
        } catch (JSONException ignored) {
        }
        // The reply goes through the same handler as a config fetch, so it replaces the stored
        // config.
        post(REPORT_PATH, body, null, null);
    }

    private void post(String path, JSONObject body, final Runnable onDone, final Runnable onError) {
        JsonApiRequest.newBuilder(ServiceLocator.getService(IModuleSceneAdService.class).getApplication())
                .url(DeviceInfoUtils.buildUrl(DeviceInfoUtils.getHost(), FUN_NAME, path))
                .body(body)
                .method(Request.Method.POST)
                .responseListener(response -> {
                    // Replaces the config with whatever the parser returns for this response.
                    setConfig(ConfigJsonParser.parseDeviceConfig(response));
                    if (onDone != null) {
                        onDone.run();
                    }
                })
                .errorListener(error -> {
                    // On failure the stored config is kept, and only onError, if one was given, is
                    // told.
                    AppLogger.logWarn(TAG, "activate request failed: " + error);
                    if (onError != null) {
                        onError.run();
                    }
                })
                .build().send();
    }
}
