/*
 * Turns JSON from the activation service into config objects the rest of the SDK reads.
 * parseSettings and parseDeviceConfig both start from fillConfig, which fills the fields shared by
 * ActivateConfig and ActivateSettings; parseSettings then adds the settings-only fields.
 * parseSwitch builds the nested TimedSwitch, and parseStringList turns JSON arrays into string
 * lists for both parsers and for parseStringLists, which parses a raw string. Missing keys fall
 * back to the default given in each opt call. When AdCore reports debug mode, each public parser
 * logs its result serialized with fastjson.
 */
package com.telmeno.core.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.deviceActivate.ActivateConfig;
import com.telmeno.core.deviceActivate.ActivateSettings;
import com.telmeno.core.deviceActivate.StringListConfig;
import com.telmeno.core.deviceActivate.TimedSwitch;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;

public class ConfigJsonParser {
    /**
     * Writes the shared fields into a caller-created object. A null object returns at once and
     * leaves every field as the constructor set it. Missing or wrongly typed keys get the given
     * fallback, and optString gives an empty string. Note that defaultActivated falls back to true
     * while the other booleans fall back to false, so a payload without that key still reads as
     * activated.
     */
    private static void fillConfig(ActivateConfig activateConfig, JSONObject jsonObject) {
        long currentTimeMillis = System.currentTimeMillis();
        if (jsonObject == null) {
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1700295505320L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        activateConfig.deviceId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        activateConfig.defaultActivated = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        activateConfig.statusCode = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        activateConfig.version = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        // Stays null when the key is absent or is not a JSON object, because parseSwitch returns
        // null for a null argument.
        activateConfig.activationResponse = parseSwitch(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        activateConfig.newDevice = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        activateConfig.token = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        activateConfig.registered = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        activateConfig.tags = parseStringList(jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
        activateConfig.activateTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        long j2 = System.currentTimeMillis() - currentTimeMillis;
        if (j2 > 1700295505320L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Never returns null: a null input yields a fresh ActivateSettings with only constructor
     * defaults, and that is still logged. fillConfig must run first so the shared fields are set
     * before the settings fields are read. ActivateSettings is passed where fillConfig takes an
     * ActivateConfig, so it must stay a subtype of it.
     */
    public static ActivateSettings parseSettings(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        ActivateSettings activateSettings = new ActivateSettings();
        if (jSONObject != null) {
            fillConfig(activateSettings, jSONObject);
            activateSettings.reportEnabled = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            activateSettings.appKey = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            activateSettings.channel = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            activateSettings.serverUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            activateSettings.region = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            activateSettings.debugMode = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            activateSettings.testMode = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            // The expiry keeps its default unless the key is present
            if (jSONObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // When the key is present but its value is not numeric, optLong gives 0, which
                // replaces the default rather than keeping it.
                activateSettings.expireTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            }
            activateSettings.logEnabled = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            activateSettings.configVersion = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            activateSettings.extraInfo = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            activateSettings.groupList = parseStringList(jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
            activateSettings.appName = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            activateSettings.packageName = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (AdCore.isDebug()) {
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(activateSettings));
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1700295505320L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activateSettings;
    }

    /**
     * Returns null rather than an empty switch for a missing object, so callers must null-check
     * the result. When an object is present, a missing flag reads as disabled and a missing time
     * reads as 0.
     */
    private static TimedSwitch parseSwitch(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        if (jSONObject == null) {
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1700295505320L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            return null;
        }
        TimedSwitch timedSwitch = new TimedSwitch();
        timedSwitch.enabled = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        timedSwitch.time = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        long j2 = System.currentTimeMillis() - currentTimeMillis;
        if (j2 > 1700295505320L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timedSwitch;
    }

    /**
     * fillConfig ignores a null input, so a null argument gives a default ActivateConfig rather
     * than null, and callers cannot tell a missing payload from an empty one.
     */
    public static ActivateConfig parseDeviceConfig(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        ActivateConfig activateConfig = new ActivateConfig();
        fillConfig(activateConfig, jSONObject);
        if (AdCore.isDebug()) {
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(activateConfig));
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1700295505320L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activateConfig;
    }

    /**
     * Never returns null, so callers can iterate without checks. Each element is read with
     * optString, which stringifies non-string values, and empty strings are dropped. For example,
     * ["a", "", 3] becomes ["a", "3"]. Duplicates and their order are kept.
     */
    private static List<String> parseStringList(JSONArray jSONArray) {
        long currentTimeMillis = System.currentTimeMillis();
        List<String> arrayList = new ArrayList<>();
        if (jSONArray != null && jSONArray.length() > 0) {
            for (int i = 0; i < jSONArray.length(); i++) {
                String optString = jSONArray.optString(i);
                if (!TextUtils.isEmpty(optString)) {
                    arrayList.add(optString);
                }
            }
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1700295505320L) {
            System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arrayList;
    }

    public static StringListConfig parseStringLists(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only empty or null input returns null, and malformed JSON does not.
        if (TextUtils.isEmpty(str)) {
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1700295505320L) {
                System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            return null;
        }
        StringListConfig stringListConfig = new StringListConfig();
        try {
            // If parsing throws, none of the three lists is assigned, so the returned object keeps
            // its constructor values for all three fields.
            JSONObject jSONObject = new JSONObject(str);
            stringListConfig.whiteList = parseStringList(jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
            stringListConfig.blackList = parseStringList(jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
            stringListConfig.keywords = parseStringList(jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (AdCore.isDebug()) {
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(stringListConfig));
        }
        long j2 = System.currentTimeMillis() - currentTimeMillis;
        if (j2 > 1700295505320L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringListConfig;
    }
}
