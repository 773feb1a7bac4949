/*
 * Clears a fixed screen orientation on an Activity, but only on Android 8.0 (API 26) and only when
 * a check made through reflection returns true. fixOrientation runs needsOrientationFix first and
 * calls clearFixedOrientation only if that check succeeds, so a failed check leaves the
 * orientation as it was.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Activity 旋转修复
 * <p>仅在 Android 8.0 (API 26) 上，当检查结果为真时，将 Activity 的 screenOrientation 重置为未指定 (-1)。
 */
public class ActivityOrientationFix {

    public static void fixOrientation(Activity activity) {
        // The version test uses ==, so every API level other than O returns without any reflection
        // being done.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && needsOrientationFix(activity)) {
            clearFixedOrientation(activity);
        }
    }

    private static boolean needsOrientationFix(Activity activity) {
        boolean needsFix = false;
        try {
            // Builds a styled-attribute array from an int[] read out of a static field, then
            // passes it to a static ActivityInfo method that takes a TypedArray; that method's
            // boolean result becomes the answer. Any lookup, cast or invocation failure is caught
            // and leaves needsFix false.
            TypedArray typedArray = activity.obtainStyledAttributes((int[]) Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(null));
            Method method = ActivityInfo.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), TypedArray.class);
            method.setAccessible(true);
            needsFix = (boolean)method.invoke(null, typedArray);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return needsFix;
    }

    private static boolean clearFixedOrientation(Activity activity) {
        try {
            // Reads a declared Activity field as an ActivityInfo and sets its screenOrientation to
            // -1; returns true if this succeeded and false after any exception.
            Field field = Activity.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            ((ActivityInfo) field.get(activity)).screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
