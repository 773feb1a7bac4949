/*
 * Converts exceptions into Volley errors and fills in user-facing messages. toVolleyError maps
 * each exception kind to a StarbabaServerError with its own negative code, and withFallbackMessage
 * swaps null and connectivity errors for localized strings from the application context. The two
 * net-mode methods ask the scene-ad service for its net mode and return the host from
 * DeviceInfoUtils. All members are static and hold no state.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.contentsdk.base.R;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;
import com.telmeno.core.contentsdk.base.module.CodeProvider;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.CancellationException;

import org.json.JSONException;

/**
 * Helper for volley error related operations.
 */
final class NetworkErrorHelper {
    /**
     * Throws on entry so the class cannot be instantiated, even through reflection.
     */
    private NetworkErrorHelper() {
        throw new RuntimeException(NetworkErrorHelper.class.getSimpleName() + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    @Nullable
    static VolleyError toVolleyError(Exception error) {
        long currentTimeMillis = System.currentTimeMillis();
        VolleyError volleyError = null;
        if (error instanceof StarbabaServerError) {
            // A StarbabaServerError is already a VolleyError and passes through unchanged.
            volleyError = (StarbabaServerError) error;
        } else if (error instanceof JSONException) {
            // Each new error gets its message from StringDecoder.decode and a code per failure
            // kind; for example, a JSONException from a malformed body becomes -11110003.
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            StarbabaServerError serverError = new StarbabaServerError();
            serverError.setErrorCode(-11110003);
            serverError.setMessage(message);
            volleyError = serverError;
        } else if (error instanceof ConnectException) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            StarbabaServerError serverError = new StarbabaServerError();
            serverError.setErrorCode(-11110002);
            serverError.setMessage(message);
            volleyError = serverError;
        } else if (error instanceof SocketTimeoutException) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            StarbabaServerError serverError = new StarbabaServerError();
            serverError.setErrorCode(-11110004);
            serverError.setMessage(message);
            volleyError = serverError;
        } else if (error instanceof CancellationException) {
            // A cancelled request yields null rather than an error, and withFallbackMessage turns
            // that null into the generic message.
            volleyError = null;
        } else if (error instanceof UnknownHostException ||
                error instanceof UnknownServiceException ||
                error instanceof SocketException) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            StarbabaServerError serverError = new StarbabaServerError();
            serverError.setErrorCode(-11110005);
            serverError.setMessage(message);
            volleyError = serverError;
        } else {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            StarbabaServerError serverError = new StarbabaServerError();
            serverError.setErrorCode(-11110001);
            serverError.setMessage(message);
            volleyError = serverError;
        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700295511093L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return volleyError;
    }
    /**
     * Looks up IModuleSceneAdService on each call and compares its net mode with 0, but both
     * branches call DeviceInfoUtils.getHost, so the host is returned whatever the mode.
     */
    static String getNetModeText(){
        long currentTimeMillis = System.currentTimeMillis();
        String netDesc;
        if(ServiceLocator.getService(IModuleSceneAdService.class).getNetMode() == 0){
            netDesc = com.telmeno.core.base.net.DeviceInfoUtils.getHost();
        } else {
            netDesc = com.telmeno.core.base.net.DeviceInfoUtils.getHost();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700295511093L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return netDesc;
    }
    static String getNetModeSummary(){
        long currentTimeMillis = System.currentTimeMillis();
        String netDesc;
        if(ServiceLocator.getService(IModuleSceneAdService.class).getNetMode() == 0){
            netDesc = com.telmeno.core.base.net.DeviceInfoUtils.getHost();
        } else {
            netDesc = com.telmeno.core.base.net.DeviceInfoUtils.getHost();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700295511093L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return netDesc;
    }

    @NonNull
    static VolleyError withFallbackMessage(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        // The context is fetched before the checks, so CodeProvider must be registered in
        // ModuleRegistry even when the error passes through.
        Context context = ModuleRegistry.getModule(CodeProvider.class).getApplicationContent();
        if (error == null) {
            error = new VolleyError(context.getString(R.string.content_sdk_error_message));
        } else if (error instanceof NoConnectionError) {
            error = new VolleyError(context.getString(R.string.content_sdk_error_message_no_network));
        } else if (error instanceof NetworkError) {
            error = new VolleyError(context.getString(R.string.content_sdk_error_message_network_error));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1700295511093L) {
            System.out.println(l + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return error;
    }
}
