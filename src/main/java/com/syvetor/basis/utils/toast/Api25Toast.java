/*
 * Replaces the message handler held inside a Toast's internal object with a SafeHandler built
 * around the original, reaching both private fields by reflection. The fields are looked up once
 * when the class loads, and replaceHandler must then be called on each toast that should use the
 * wrapper.
 */
package com.syvetor.basis.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class Api25Toast  extends Toast {
    private static Field toastTnField;
    private static Field tnHandlerField;

    public Api25Toast(Context context) {
        super(context);
    }

    static {
        // If any lookup throws, the error is ignored and the fields stay null, so replaceHandler
        // then fails inside its own try and only prints a stack trace.
        try {
            toastTnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            toastTnField.setAccessible(true);
            // This second field is looked up on the declared type of the first field, not on
            // Toast.
            tnHandlerField = toastTnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tnHandlerField.setAccessible(true);
        } catch (Exception ignored) {}
    }

    public static void replaceHandler(Toast toast) {
        try {
            Object toastTN = toastTnField.get(toast);
            Handler toastTNHandler = (Handler) tnHandlerField.get(toastTN);
            tnHandlerField.set(toastTN, new SafeHandler(toastTNHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
