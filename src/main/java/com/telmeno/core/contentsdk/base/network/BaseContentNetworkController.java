/*
 * Base for content API requests that ties a request controller's lifetime to its host activity.
 * The constructor resolves the activity from the given context and, for a ComponentActivity,
 * registers itself as a lifecycle observer. An ON_DESTROY event then leads to destroy, which
 * unregisters the observer and lets ApiRequest release its own state. Subclasses build requests
 * with newContentRequest and attach response parsers through parse.
 */
package com.telmeno.core.contentsdk.base.network;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.ApiRequest;

import org.json.JSONObject;

import unnamed.ActivityResolver;

/**
 * 内容网络请求基类.
 */
abstract class BaseContentNetworkController extends ApiRequest implements LifecycleEventObserver {

    /**
     * Non-null only while registered as an observer; destroy clears it.
     */
    private Lifecycle mLifecycle;

    protected BaseContentNetworkController(Context context) {
        super(context);

        // Only a ComponentActivity exposes a lifecycle here. For any other context mLifecycle
        // stays null, and destroy must then be called by the owner.
        Activity activity = ActivityResolver.getActivity(context);
        if (activity instanceof ComponentActivity) {
            mLifecycle = ((ComponentActivity) activity).getLifecycle();
            mLifecycle.addObserver(this);
        }
    }

    /**
     * Subclasses must call super, or the observer registration and the ApiRequest cleanup are
     * skipped.
     */
    @CallSuper
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The null check makes a repeated destroy call skip the removal. An example is a call from
        // ON_DESTROY followed by one made by hand.
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }
        super.destroy();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1700295511088L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Builds a fresh builder from the inherited mContext on each call, so no request state is
     * shared between calls.
     */
    protected NetworkRequestBuilder newContentRequest() {
        long startTime = System.currentTimeMillis();
        NetworkRequestBuilder requestBuilder = NetworkRequestBuilder.create(mContext);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1700295511088L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return requestBuilder;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        long startTime = System.currentTimeMillis();
        // Only ON_DESTROY matters; every other lifecycle event is ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1700295511088L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Installs the callback that turns the raw JSONObject response into the request's result type
     * T.
     */
    protected <T> void parse(LoginAwareRequest<T> request, ResponseCallback<T, JSONObject> parser) {
        long startTime = System.currentTimeMillis();
        request.setParser(parser);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1700295511088L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
