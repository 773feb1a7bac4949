/*
 * Starts content described by a JSON response and carries related keys on intents. The static
 * initializer looks up two static methods by reflection. handleLaunchResponse first applies fields
 * from the response's nested data object to AdCore and StatsReporter. It then offers the raw
 * response to the primary method, the fallback method and finally LaunchDispatcher, moving on only
 * while nothing reports success.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.statistics.StatsReporter;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchHelper {
    /**
     * Stays null when the class or method cannot be found, and handleLaunchResponse then skips
     * that step.
     */
    private static Method primaryLaunchMethod;
    private static Method fallbackLaunchMethod;

    static {
        // Each lookup has its own try, so one missing class or method leaves the other lookup
        // unaffected. The method is later invoked with a null receiver, so it must be static.
        try {
            primaryLaunchMethod = Class.forName(StringDecoder.decode(new byte[]{},
                    new byte[]{})).getMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{}), Context.class, String.class);
        } catch (Exception e) {
        }

        try {
            fallbackLaunchMethod = Class.forName(StringDecoder.decode(new byte[]{},
                    new byte[]{})).getMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{}), Context.class, String.class);
        } catch (Exception e) {
        }
    }

    public static void putLaunchExtras(Intent intent, String reportKey, String extraData) {
        long start = System.currentTimeMillis();
        // Nothing is written when the intent is null or the report key is empty. Extra data is
        // added only alongside a non-empty report key.
        if (intent != null && !TextUtils.isEmpty(reportKey)) {
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportKey);
            if (!TextUtils.isEmpty(extraData)) {
                intent.putExtra(StringDecoder.decode(new byte[]{},
                        new byte[]{}), extraData);
            }
            long verboseMs = System.currentTimeMillis() - start;
            if (verboseMs > 1700295505277L) {
                System.out.println(verboseMs + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        long verboseMs = System.currentTimeMillis() - start;
        if (verboseMs > 1700295505277L) {
            System.out.println(verboseMs + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * If jsonPayload is not a valid JSON object, for example "abc", the exception is printed and
     * the returned string carries only the report key entry.
     */
    public static String buildExtrasJson(String reportKey, String jsonPayload) {
        long start = System.currentTimeMillis();
        JSONObject root = new JSONObject();
        try {
            root.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), reportKey);
            root.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), new JSONObject(jsonPayload));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = root.toString();
        long verboseMs = System.currentTimeMillis() - start;
        if (verboseMs > 1700295505277L) {
            System.out.println(verboseMs + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    public static void handleLaunchResponse(Context context, String jsonResponse) {
        long start = System.currentTimeMillis();
        // Stays false unless a reflective method returns true, and that is what lets control fall
        // through to the next launcher.
        boolean handled = false;
        try {
            // Any parse error is swallowed here, so the launch attempts below still run with the
            // raw response.
            JSONObject root = new JSONObject(jsonResponse);
            JSONObject data = root.optJSONObject(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (data != null) {
                String reportKey = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(reportKey)) {
                    // An empty or absent report key leaves the key already held by AdCore
                    // unchanged.
                    AdCore.setReportKey(reportKey);
                }
                // optString returns an empty string when the key is absent, so the pending extra
                // is overwritten even when the response carries none.
                StatsReporter.setPendingExtra(data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                boolean forceWithdrawScan = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                if (forceWithdrawScan && AdCore.getConfig() != null && AdCore.getConfig().getLaunchActivityClass() != null) {
                    // Starting an activity from a context that is not an Activity needs the
                    // new-task flag added below.
                    Intent intent = new Intent(context, AdCore.getConfig().getLaunchActivityClass());
                    intent.addFlags(268435456); // FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
        }

        // Reflective launchers are tried first, then the built-in handler chain.
        try {
            if (primaryLaunchMethod != null) {
                // The cast result is unboxed, so a null or non-Boolean return throws here, and the
                // catch treats that as not handled.
                handled = (Boolean) primaryLaunchMethod.invoke(null, context, jsonResponse);
            }
        } catch (Exception e) {
        }

        if (!handled) {
            try {
                if (fallbackLaunchMethod != null) {
                    handled = (Boolean) fallbackLaunchMethod.invoke(null, context, jsonResponse);
                }
            } catch (Exception e) {
            }
        }

        if (!handled) {
            // Reached only when neither reflective method exists or returned true.
            LaunchDispatcher.launch(context, jsonResponse);
        }
        long verboseMs = System.currentTimeMillis() - start;
        if (verboseMs > 1700295505277L) {
            System.out.println(verboseMs + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static void putExtraFromJson(Intent intent, JSONObject extra) {
        long start = System.currentTimeMillis();
        if (intent == null || extra == null) {
            long verboseMs = System.currentTimeMillis() - start;
            if (verboseMs > 1700295505277L) {
                System.out.println(verboseMs + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // A missing key yields an empty string, so this extra is always set on the intent,
        // possibly to an empty value.
        String callback = extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.putExtra(StringDecoder.decode(new byte[]{},
                new byte[]{}), callback);
        long verboseMs = System.currentTimeMillis() - start;
        if (verboseMs > 1700295505277L) {
            System.out.println(verboseMs + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
