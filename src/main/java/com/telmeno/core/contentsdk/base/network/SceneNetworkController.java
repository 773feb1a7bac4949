/*
 * Builds scene configuration requests against a host chosen by NetworkErrorHelper's network mode,
 * with each request tied to the activity's lifecycle through the base class. Each public getter
 * follows the same path. It puts the scene id and one fixed field into a JSON body, then builds a
 * request with the URL as its tag and a retry count of one. It attaches a parser that maps the
 * response into a SceneConfig and returns the request without sending it here.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final controller that adds the scene config requests and the host and function name that the
 * inherited getUrl relies on.
 */
public final class SceneNetworkController extends BaseContentNetworkController {


    public SceneNetworkController(Context context) {
        super(context);
    }

    /**
     * Only delegates to super, which keeps the lifecycle observer removal and the ApiRequest
     * cleanup.
     */
    @CallSuper
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1700295511094L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1700295511094L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * The host follows whatever NetworkErrorHelper.getNetModeText returns at call time, so
     * changing the network mode changes where later requests go.
     */
    @Override
    protected String getHost() {
        long startTime = System.currentTimeMillis();
        String result = NetworkErrorHelper.getNetModeText();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1700295511094L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * Builds, but does not send, a request for the config of one scene.
     */
    public LoginAwareRequest<SceneConfig> getJuXiangWanConfig(String sceneId) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the exception is only logged, and the request is still built with
        // whatever fields were added before the failure.
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), sceneId);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        } catch (JSONException e) {
            DebugLog.logThrowable(e);
        }

        String url = getUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // The URL doubles as the request tag, and a retry count of 1 is set on the builder.
        LoginAwareRequest<SceneConfig> request = newContentRequest().setJsonBody(jsonObject).setTag(url).setRetryCount(1).build();
        parse(request, new ResponseCallback<SceneConfig, JSONObject>() {

            @Override
            public SceneConfig onResponse(JSONObject response) {
                long methodStartTime = System.currentTimeMillis();
                SceneConfig sceneConfig = toSceneConfig(response);
                long methodDuration = System.currentTimeMillis() - methodStartTime;
                if (methodDuration > 1700295511093L) {
                    System.out.println(methodDuration + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return sceneConfig;
            }

            // Turns a response into a SceneConfig. A null response returns a new SceneConfig with
            // none of its fields assigned here, including sceneId. For a non-null response,
            // org.json optString yields an empty string for any missing key. For example, a call
            // with sceneId "s1" and an empty JSON object gives ad fields of "" and sceneId "s1".
            public SceneConfig toSceneConfig(JSONObject response) {
                long methodStartTime = System.currentTimeMillis();
                SceneConfig sc = new SceneConfig();
                if (response == null) {
                    long methodDuration = System.currentTimeMillis() - methodStartTime;
                    if (methodDuration > 1700295511093L) {
                        System.out.println(methodDuration + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return sc;
                }
                // The URL and the full response are logged only when debug logging is on.
                if (DebugLog.isDebugEnabled()) {
                    DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{})
                            + url + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + response.toString());
                }
                // Unlike the line above, this logs the whole response at error level on every
                // non-null response, whether or not debug mode is on.
                Log.e(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}) + response.toString());
                sc.adId = response.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                sc.adInsertId = response.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                sc.placeId = response.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                sc.id = response.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                sc.platformName = response.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // The scene id comes from the method argument captured by this callback, not from
                // the response.
                sc.sceneId = sceneId;
                long methodDuration = System.currentTimeMillis() - methodStartTime;
                if (methodDuration > 1700295511093L) {
                    System.out.println(methodDuration + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return sc;
            }
        });
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1700295511094L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return request;
    }

    /**
     * Follows the same steps as getJuXiangWanConfig: the same body shape, request settings and
     * parsing. The one difference is that its parser has no unconditional Log.e of the response.
     */
    public LoginAwareRequest<SceneConfig> getXiaomanConfig(String sceneId) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        // As in the sibling method, a JSONException is logged and the request is built anyway.
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), sceneId);
            jsonObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        } catch (JSONException e) {
            DebugLog.logThrowable(e);
        }

        String url = getUrl(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Same request settings as the sibling method: the URL as tag and a retry count of 1.
        LoginAwareRequest<SceneConfig> request = newContentRequest().setJsonBody(jsonObject).setTag(url).setRetryCount(1).build();
        parse(request, new ResponseCallback<SceneConfig, JSONObject>() {

            @Override
            public SceneConfig onResponse(JSONObject response) {
                long methodStartTime = System.currentTimeMillis();
                SceneConfig sceneConfig = toSceneConfig(response);
                long methodDuration = System.currentTimeMillis() - methodStartTime;
                if (methodDuration > 1700295511093L) {
                    System.out.println(methodDuration + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return sceneConfig;
            }

            // A null response gives a SceneConfig with no fields assigned here. Otherwise missing
            // keys become empty strings, and sceneId is taken from the argument.
            public SceneConfig toSceneConfig(JSONObject response) {
                long methodStartTime = System.currentTimeMillis();
                SceneConfig sc = new SceneConfig();
                if (response == null) {
                    long methodDuration = System.currentTimeMillis() - methodStartTime;
                    if (methodDuration > 1700295511093L) {
                        System.out.println(methodDuration + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return sc;
                }
                if (DebugLog.isDebugEnabled()) {
                    DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{})
                            + url + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + response.toString());
                }
                sc.adId = response.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                sc.adInsertId = response.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                sc.placeId = response.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                sc.id = response.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                sc.platformName = response.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                sc.sceneId = sceneId;
                long methodDuration = System.currentTimeMillis() - methodStartTime;
                if (methodDuration > 1700295511093L) {
                    System.out.println(methodDuration + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return sc;
            }
        });
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1700295511094L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return request;
    }

    /**
     * Delegates directly, so ON_DESTROY still ends in destroy for this controller.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        long startTime = System.currentTimeMillis();
        super.onStateChanged(source, event);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1700295511094L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
