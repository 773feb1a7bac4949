/*
 * Fetches a content configuration and a set of per-platform keys over the network and turns the
 * JSON responses into model objects. getContentConfig and getContentKeyConfig each build a
 * LoginAwareRequest and attach a ResponseCallback through parse that converts the raw JSONObject.
 * The caller still has to send the returned request. The static update method runs the key request
 * on a background thread and pushes a non-null result into PlatformKeyStore. Each instance owns a
 * session id that is attached to every report, and a URL field that getContentConfig writes and
 * its callback later reads for logging.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.PlatformKeyStore;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConstants;
import com.telmeno.core.contentsdk.base.model.ContentPlatformKey;

import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceReportHelper;
import unnamed.ReportHelper;
import unnamed.RsaDecryptor;
import unnamed.ThreadHelper;

/**
 * Instances are single-purpose request factories; the session id and last config URL below are the
 * only per-instance state the callbacks read.
 */
public final class ContentNetworkController extends BaseContentNetworkController {
    /**
     * Generated once per instance and replaceable through setSessionId; the getContentConfig
     * callbacks read it when they run, not when the request is built, so a later setSessionId
     * changes the id in reports for responses still pending.
     */
    private String mSessionId = DeviceReportHelper.createUniqueId();
    /**
     * Written by each getContentConfig call and read in that call's success callback for the debug
     * log; two calls on one instance before the first response arrives make both logs show the
     * second URL.
     */
    private String mUrl;

    public ContentNetworkController(Context context) {
        super(context);
    }

    /**
     * Returns at once; the request is built and sent inside ThreadHelper.executeAsync, and a fresh
     * controller is created there, so each update runs under a newly generated session id.
     */
    public static void update(final Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadHelper.executeAsync(new Runnable() {
            @Override
            public void run() {
                long currentTimeMillis = System.currentTimeMillis();
                // The request from getContentKeyConfig gets a listener before sendRequest is
                // called; the listener receives whatever the key callback produced and casts it to
                // a Map.
                new ContentNetworkController(context).getContentKeyConfig().setListener(new Response.Listener() {
                    public void handleKeys(Map<String, ContentPlatformKey> map) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // A null result, from a missing response or an empty encrypted field,
                        // leaves the stored keys untouched; a non-null map, even an empty one from
                        // an unparsable array, is passed on to the store.
                        if (map == null) {
                            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                            if (currentTimeMillis2 > 1700295511088L) {
                                PrintStream printStream = System.out;
                                printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        // The whole parsed map goes to the shared PlatformKeyStore singleton.
                        PlatformKeyStore.getInstance().update(map);
                        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis3 > 1700295511088L) {
                            PrintStream printStream2 = System.out;
                            printStream2.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onResponse(Object obj) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // The cast is unchecked; it relies on the key callback returning either a
                        // Map or null.
                        handleKeys((Map) obj);
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1700295511088L) {
                            PrintStream printStream = System.out;
                            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).sendRequest();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1700295511088L) {
                    PrintStream printStream = System.out;
                    printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295511089L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @CallSuper
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Teardown is done entirely by the base class.
        super.destroy();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295511089L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the argument as the single field of a JSON body; with org.json a null value removes
     * the key, so a null argument gives an empty body object.
     */
    public LoginAwareRequest<ContentConfig> getContentConfig(@Nullable String str) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        } catch (JSONException e) {
            // A put failure is only logged and the request is still built, with whatever the body
            // holds.
            DebugLog.logThrowable(e);
        }
        // The URL is stored before building so that the tag and the later debug log refer to the
        // same address.
        this.mUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LoginAwareRequest build = newContentRequest().setTag(this.mUrl).setJsonBody(jSONObject).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                long currentTimeMillis = System.currentTimeMillis();
                // Network failures are reported with the session id only, and no config is
                // produced.
                ReportHelper.create(StringDecoder.decode(new byte[]{}, new byte[]{})).put(StringDecoder.decode(new byte[]{}, new byte[]{}), ContentNetworkController.this.mSessionId).send();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1700295511089L) {
                    PrintStream printStream = System.out;
                    printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build();
        // The callback converts the raw JSON into a ContentConfig; its return value is the
        // request's parsed result.
        parse(build, new ResponseCallback() {
            public ContentConfig parseConfig(JSONObject jSONObject) {
                long currentTimeMillis = System.currentTimeMillis();
                // A missing body is reported and yields null rather than an empty config.
                if (jSONObject == null) {
                    ReportHelper.create(StringDecoder.decode(new byte[]{}, new byte[]{})).put(StringDecoder.decode(new byte[]{}, new byte[]{}), ContentNetworkController.this.mSessionId).send();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1700295511089L) {
                        PrintStream printStream = System.out;
                        printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                String jSONObject2 = jSONObject.toString();
                // fastjson maps the response by re-parsing its string form, so fields are matched
                // by name to ContentConfig properties.
                ContentConfig contentConfig = JSON.parseObject(jSONObject2, ContentConfig.class);
                // A body that fastjson maps to nothing is reported the same way as a missing body.
                if (contentConfig == null) {
                    ReportHelper.create(StringDecoder.decode(new byte[]{}, new byte[]{})).put(StringDecoder.decode(new byte[]{}, new byte[]{}), ContentNetworkController.this.mSessionId).send();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis3 > 1700295511089L) {
                        PrintStream printStream2 = System.out;
                        printStream2.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                if (DebugLog.isDebugEnabled()) {
                    // Logs the URL together with the raw response text, and only when debug
                    // logging is on.
                    DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + ContentNetworkController.this.mUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject2);
                }
                // The session id is stamped before the report is sent, so the reported content
                // carries it.
                contentConfig.setSessionId(ContentNetworkController.this.mSessionId);
                ReportHelper.create(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(contentConfig).send();
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis4 > 1700295511089L) {
                    PrintStream printStream3 = System.out;
                    printStream3.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return contentConfig;
            }

            @Override
            public Object onResponse(Object obj) {
                long currentTimeMillis = System.currentTimeMillis();
                // A response that is not a JSONObject throws ClassCastException here instead of
                // returning null.
                ContentConfig config = parseConfig((JSONObject) obj);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1700295511089L) {
                    PrintStream printStream = System.out;
                    printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return config;
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295511089L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    /**
     * Builds a request with method code 1 and one parameter taken from
     * ContentConstants.maxIntText; the response holds an encrypted string that decrypts to a JSON
     * array of key records.
     */
    public LoginAwareRequest<Map<String, ContentPlatformKey>> getContentKeyConfig() {
        long currentTimeMillis = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LoginAwareRequest build = newContentRequest().setTag(url).setMethod(1).addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), ContentConstants.maxIntText).build();
        parse(build, new ResponseCallback() {
            // Returns null when there is no response or the encrypted field is missing or empty,
            // an empty map when the decrypted text is not a JSON array, and otherwise one entry
            // per parsed record.
            public Map<String, ContentPlatformKey> parseKeys(JSONObject jSONObject) {
                long currentTimeMillis = System.currentTimeMillis();
                if (jSONObject == null) {
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1700295511089L) {
                        PrintStream printStream = System.out;
                        printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                // optString yields an empty string for a missing field, so the isEmpty check
                // treats missing and empty alike.
                String optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(optString)) {
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis3 > 1700295511089L) {
                        PrintStream printStream2 = System.out;
                        printStream2.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                // The payload arrives encrypted; decrypt it into a JSON array of platform keys
                String decrypt = StringDecoder.decode(new byte[]{}, new byte[]{});
                // The decrypted text is expected to be a JSON array string; it goes straight to
                // the JSONArray constructor below.
                String decrypt2 = RsaDecryptor.decrypt(optString, decrypt);
                if (DebugLog.isDebugEnabled()) {
                    DebugLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                }
                // A LinkedHashMap keeps the entries in the array's order for anyone iterating the
                // result.
                Map<String, ContentPlatformKey> hashMap = new LinkedHashMap<>();
                JSONArray jSONArray = null;
                try {
                    jSONArray = new JSONArray(decrypt2);
                } catch (JSONException e) {
                    DebugLog.logThrowable(e);
                }
                // An unparsable array still returns the empty map rather than null, so update
                // still calls the store with no entries.
                if (jSONArray == null) {
                    long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis4 > 1700295511089L) {
                        PrintStream printStream3 = System.out;
                        printStream3.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return hashMap;
                }
                try {
                    // A JSONException from a nested config string stops the whole loop; records
                    // already added are kept and the partial map is returned.
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject optJSONObject = jSONArray.optJSONObject(i);
                        ContentPlatformKey contentPlatformKey = new ContentPlatformKey();
                        contentPlatformKey.platform = optJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        contentPlatformKey.platformType = optJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        contentPlatformKey.appId = optJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        contentPlatformKey.appKey = optJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // An optional field holds a JSON object as a string; when it is present,
                        // it supplies the partner, web and secure key values.
                        String optString2 = optJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!TextUtils.isEmpty(optString2)) {
                            JSONObject nestedObject = new JSONObject(optString2);
                            contentPlatformKey.appPartner = nestedObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            contentPlatformKey.appWebKey = nestedObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            contentPlatformKey.appSecureKey = nestedObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // When the first secure-key field is empty, a second field name is
                            // tried, so either naming in the nested object fills appSecureKey.
                            if (TextUtils.isEmpty(contentPlatformKey.appSecureKey)) {
                                contentPlatformKey.appSecureKey = nestedObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // For one specific platform value, appId comes from the nested object
                            // and replaces the top-level value read above.
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(contentPlatformKey.platform)) {
                                contentPlatformKey.appId = nestedObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        // Keyed by platform name plus platform type
                        hashMap.put(contentPlatformKey.platform + contentPlatformKey.platformType, contentPlatformKey);
                    }
                } catch (JSONException e2) {
                    DebugLog.logThrowable(e2);
                }
                long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis5 > 1700295511089L) {
                    PrintStream printStream4 = System.out;
                    printStream4.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return hashMap;
            }

            @Override
            public Object onResponse(Object obj) {
                long currentTimeMillis = System.currentTimeMillis();
                // Same unchecked cast as the config callback; a non-JSONObject response throws.
                Map keys = parseKeys((JSONObject) obj);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1700295511089L) {
                    PrintStream printStream = System.out;
                    printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return keys;
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295511089L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    /**
     * Returns the application context of the stored context rather than the stored context itself.
     */
    public Context getContext() {
        long currentTimeMillis = System.currentTimeMillis();
        Context applicationContext = this.mContext.getApplicationContext();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295511089L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return applicationContext;
    }

    @Override
    protected String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        String decrypt = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295511089L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decrypt;
    }

    @Override
    protected String getHost() {
        long currentTimeMillis = System.currentTimeMillis();
        String netModeSummary = NetworkErrorHelper.getNetModeSummary();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295511089L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return netModeSummary;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onStateChanged(lifecycleOwner, event);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295511089L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the id for all later reports and for configs parsed after this call, including
     * responses to requests already sent.
     */
    public void setSessionId(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.mSessionId = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1700295511089L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
