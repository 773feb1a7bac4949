/*
 * Exposes JavaScript bridge methods to a DSBridge DWebView. onCreate stores the web view and
 * inject container that later calls use. Some methods turn page messages into EventBus events
 * (mask control, award, float-window stop) or into navigation-bar color changes. Others reply
 * asynchronously through a CompletionHandler with JSON built from DataCenter results. Every JSON
 * key and action name is produced by StringDecoder.decode at the point of use. @Keep stops code
 * shrinking from removing or renaming the class, so the bridge can still find its methods by name.
 */
package com.syvetor.drama.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.basis.componentprovider.web.JsInjectContainer;
import com.syvetor.basis.componentprovider.web.WebBusinessInterface;
import com.syvetor.drama.R;
import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.AwardEvent;
import unnamed.Callback2;
import unnamed.ControlMaskEvent;
import unnamed.FloatWindowStopEvent;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

@Keep
public class DramaWebInterface implements WebBusinessInterface {
    /**
     * Set in onCreate and not cleared by onDestroy; controlMainTabMask does nothing while it is
     * null.
     */
    private DWebView dWebView;
    private JsInjectContainer injectJSContainer;

    @Override
    public void onCreate(DWebView dWebView, JsInjectContainer injectJSContainer) {
        this.dWebView = dWebView;
        this.injectJSContainer = injectJSContainer;
    }

    @Override
    public void onDestroy(DWebView dWebView) {

    }

    // 控制是否禁止点击
    @JavascriptInterface
    public void controlMainTabMask(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        if (dWebView == null) {
            return;
        }

        {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(jsonObject.toString());
        }

        // Bridge calls arrive off the main thread, and WebView methods such as getOriginalUrl must
        // be called on the UI thread.
        ThreadUtils.runOnUiThread(() -> {
            String webView = dWebView.getOriginalUrl();
            String actionType = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String pages = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // startTime defaults to 0, so the action runs with no delay; durationTime defaults to
            // 250 and is passed into ControlMaskEvent.
            long startTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            long durationTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 250);
            //支付页
            if (DramaRouterPath.INSTANCE.getPayRoute().equals(webView)
                    || DramaRouterPath.INSTANCE.getHistoryRoute().equals(webView)) {
                if (!TextUtils.isEmpty(actionType)) {
                    // Example: startTime 500 runs the check after half a second; actionType is
                    // compared when the delayed task fires.
                    ThreadUtils.runOnUiThreadDelayed(() -> {
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(actionType)) {
                            // The two action values map to a ControlMaskEvent whose first flag is
                            // true or false.
                            EventBus.getDefault().post(new ControlMaskEvent(true, pages,durationTime,webView));
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(actionType)) {
                            EventBus.getDefault().post(new ControlMaskEvent(false, pages,durationTime,webView));
                        }
                    }, startTime);
                }
            } else if (DramaRouterPath.INSTANCE.getSearchRoute().equals(webView)) {
                // 搜索页
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    // The top activity is looked up when the delay fires rather than on arrival,
                    // and the play activity is left unchanged.
                    Activity activity = ActivityUtils.getTopActivity();
                    if (activity != null && !(activity instanceof DramaPlayActivity)) {
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(actionType)) {
                            BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_000000));
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(actionType)) {
                            BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_ffffff));
                        }
                    }
                }, startTime);
            }
        });
    }

    // 短剧历史记录
    @JavascriptInterface
    public void dramaHistory(JSONObject jsonObject,CompletionHandler handler) {

        // The handler completes only when DataCenter invokes the callback; the jsonObject argument
        // is not read.
        DataCenter.Companion.getInstance().requestDramaListHistory( new Function1<List<? extends DramaItem>, Unit>() {
            @Override
            public Unit invoke(List<? extends DramaItem> dramaItems) {
                // fastjson serializes the item list into a JSON array string.
                handler.complete(JSON.toJSONString(dramaItems));
                // The Kotlin Function1 signature needs a return value, so null stands in for Unit.
                return null;
            }
        });
    }

    @JavascriptInterface
    public void floatWindowStateChange(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + JsonUtils.formatJson(jsonObject.toString());
        }

        String operation = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(operation)) {
            // Every non-empty operation is forwarded to the shared DramaCommonWebView before any
            // events are posted.
            DramaCommonWebView.Companion.getInstance().onFloatWindowStateChanged(operation);

            // The award and stop checks are independent, so one operation value could post both
            // events.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(operation)
                    || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(operation)) {
                EventBus.getDefault().post(new AwardEvent());
            }

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(operation)) {
                EventBus.getDefault().post(new FloatWindowStopEvent());
            }
        }
    }

    // 检测是否是vip
    @JavascriptInterface
    public void isMemberUser(JSONObject jsonObject,CompletionHandler handler) {

        DataCenter.Companion.getInstance().checkIsMember(new Callback2<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isMember) {
                // fastjson serializes the Boolean as true or false, or null if the callback passes
                // null.
                handler.complete(JSON.toJSONString(isMember));
                return null;
            }
        });
    }

    @JavascriptInterface
    public void videoDisableTouchArea(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + JsonUtils.formatJson(jsonObject.toString());
        }

        // The area list is parsed on the calling thread, and only the result is handed to the UI
        // thread.
        final List<DisableTouchAreaBean> list = JSON.parseArray(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), DisableTouchAreaBean.class);

        ThreadUtils.runOnUiThread(() -> {
            // Only containers that implement DisableTouchAreaReceiver receive the areas; any other
            // container ignores them.
            if(injectJSContainer instanceof DisableTouchAreaReceiver){
                ((DisableTouchAreaReceiver) injectJSContainer).setDisableTouchAreas(list);
            }
        });
    }

    // 检测会员是否生效
    @JavascriptInterface
    public void memberUserWhetherItWorks(JSONObject jsonObject,CompletionHandler handler) {
        // Same reply shape as isMemberUser, but the result comes from
        // DataCenter.checkMemberStatus.
        DataCenter.Companion.getInstance().checkMemberStatus(new Callback2<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isMember) {
                handler.complete(JSON.toJSONString(isMember));
                return null;
            }
        });


    }
}
