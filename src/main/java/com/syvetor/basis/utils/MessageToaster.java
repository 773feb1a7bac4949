package com.syvetor.basis.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.basis.utils.toast.Api25Toast;

/**
 * Shows short messages as toasts. On Android 7.1 the toast's handler is guarded against the window token
 * having gone before the toast shows.
 */
public final class MessageToaster {

    private MessageToaster() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            Api25Toast.replaceHandler(toast);
        }
        return toast;
    }

    public static void show(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    /** Shows a warning (a message that stays longer). */
    public static void showWarning(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
