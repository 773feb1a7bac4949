/*
 * Builds a debug panel with three items and keeps their values in app preferences. The first item
 * is an on/off switch, stored as the text "true" or "false". The second is an editable
 * float-window URL; when none is stored, the search route is used. The third is a button that
 * fetches every drama, turns each one into a JSON object while counting dramas per type, and posts
 * the array to the server. A single static loading dialog is shown while the fetch and post run,
 * and it is dismissed in both network callbacks.
 */
package com.syvetor.drama.debug;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.MessageToaster;
import com.syvetor.basis.utils.PreferenceUtil;
import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.drama.model.DramaNetModel;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Callback2;
import unnamed.DramaInfo;

public class DramaDebug {

    private static final String keyConstantA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyConstantB = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyConstantC = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared across button clicks and recreated only when the clicking context changes; the
     * success and error listeners both dismiss whichever instance this field holds.
     */
    private static LoadingV2Dialog loadingDialog;

    /**
     * Each call creates new item objects, but their state lives in preferences and in the static
     * dialog, so repeated calls show the same stored values. Items are appended in the order
     * switch, edit, button.
     */
    public static DebugModel createDebugModel() {

        DebugModelItem debugModelItemSwitch = new DebugModelItemSwitchFac()
                .create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public void onChangeValue(Context context, boolean newValue) {
                        // The value is stored as a string because the preference is read back with
                        // getString, and isSwitchOn parses it with Boolean.parseBoolean.
                        saveSwitchValue(Boolean.toString(newValue));
                        MessageToaster.show(
                                context,
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                    }

                    @Override
                    public boolean defaultValue() {
                        // Read from preferences each time it is asked for, so the switch reflects
                        // the last saved value rather than a cached one.
                        return isSwitchOn();
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });

        DebugModelItem debugModelItemEdit = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        // The text is saved exactly as entered, so an empty string makes
                        // defaultValue fall back to the search route on the next read.
                        setFloatWindowUrl(newValue);
                        MessageToaster.show(
                                context,
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                        // Always returns true, whatever text is entered.
                        return true;
                    }

                    @Override
                    public String defaultValue() {
                        String floatWindowUrl = getFloatWindowUrl();
                        // isEmpty covers both null and "", and getFloatWindowUrl returns "" when
                        // nothing has been saved, so a fresh install shows the search route.
                        if (TextUtils.isEmpty(floatWindowUrl)) {
                            return DramaRouterPath.INSTANCE.getSearchRoute();
                        }
                        return floatWindowUrl;
                    }
                });

        DebugModelItemButtonFac buttonFac = new DebugModelItemButtonFac();
        DebugModelItem debugModelItem3 = buttonFac.create(new DebugModelItemButtonFac.MISettingButton(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        ) {
            @Override
            public void onClick(Context context) {
                try {
                    MessageToaster.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A dialog is created on the first click, or when its base context differs
                    // from the clicking context, so it always belongs to the screen that was
                    // clicked.
                    if (loadingDialog == null || ((ContextWrapper) loadingDialog.getContext()).getBaseContext() != context) {
                        loadingDialog = new LoadingV2Dialog(context);
                        // Cancelable so the user can close it before the network round trip
                        // finishes.
                        loadingDialog.setCancelable(true);
                    }
                    loadingDialog.show();
                    // The drama list arrives asynchronously, and the payload is built and sent
                    // inside this callback, so the dialog stays up until the post completes.
                    ComponentManager.Companion.getInstance().getDramaProvider().requestAllDramas(context, new Callback2<List<DramaInfo>, Unit>() {
                        @Override
                        public Unit invoke(List<DramaInfo> dramas) {
                            // Each drama becomes one object with four fields. Only the id, title
                            // and type come from the drama; the third field is a fixed value.
                            JSONArray jsonArray = new JSONArray();
                            Map<Object, Integer> typeCountMap = new HashMap<>();
                            JSONObject jsonObject = null;
                            for (DramaInfo drama : dramas) {
                                // A new object is made on each pass, so every array entry is
                                // distinct even though the variable is declared outside the loop.
                                jsonObject = new JSONObject();
                                // If a put fails, the exception is swallowed and the partly filled
                                // object is still added to the array.
                                try {
                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), drama.id);
                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), drama.title);
                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), drama.type);
                                } catch (JSONException ignored) {
                                }
                                // Counts dramas per type. For types A, B, A the map ends as {A=2,
                                // B=1}; containsKey guards the unboxing of the Integer returned by
                                // get.
                                int count = 0;
                                if (typeCountMap.containsKey(drama.type)) {
                                    count = typeCountMap.get(drama.type);
                                }
                                count++;
                                typeCountMap.put(drama.type, count);
                                jsonArray.put(jsonObject);
                            }
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            typeCountMap.toString();
                            // request to server
                            DramaNetModel.Companion.getInstance().postJsonArray(jsonArray, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    loadingDialog.dismiss();
                                    MessageToaster.show(
                                            context,
                                            StringDecoder.decode(new byte[]{}, new byte[]{})
                                    );
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    loadingDialog.dismiss();
                                    MessageToaster.show(
                                            context,
                                            StringDecoder.decode(new byte[]{}, new byte[]{})
                                    );
                                }
                            });
                            // The Unit-typed callback returns null.
                            return null;
                        }
                    });
                } catch (Exception e) {

                }
            }
        });
        // The panel is built with the application context, not the clicking one.
        DebugModel debugModel = DebugModel.newDebugModel(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(debugModelItemSwitch)
                .appendItem(debugModelItemEdit)
                .appendItem(debugModelItem3);
        return debugModel;
    }

    /**
     * Package-private entry point that simply delegates to the private saver.
     */
    static void setFloatWindowUrl(String url) {
        saveFloatWindowUrl(url);
    }

    /**
     * Returns "" rather than null when no URL has been stored.
     */
    public static String getFloatWindowUrl() {
        return PreferenceUtil.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    private static void saveFloatWindowUrl(String url) {
        PreferenceUtil.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
    }

    private static void saveSwitchValue(String value) {
        PreferenceUtil.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * parseBoolean yields true only for "true" (any case); any other stored text reads as off.
     */
    public static boolean isSwitchOn() {
        String defaultValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        return Boolean.parseBoolean(PreferenceUtil.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultValue));
    }

}
