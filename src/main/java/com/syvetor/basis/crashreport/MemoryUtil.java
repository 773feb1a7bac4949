/*
 * Gathers process memory figures and provides a reflective helper for an InputMethodManager field.
 * The constructor resolves a system service, a one-element array holding the current process id,
 * and a method found by reflection on a class loaded by name. buildMemoryReport calls that method
 * through getMemoryInfo, then appends fields of the returned Debug.MemoryInfo, Runtime heap
 * figures and native heap figures into one string. Failures during construction are swallowed, so
 * the fields stay null, getMemoryInfo returns null and the report is null.
 */
package com.syvetor.basis.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryUtil {

    /**
     * Stays null if any lookup in the constructor fails; getMemoryInfo checks it before every
     * call.
     */
    private Method memoryInfoMethod = null;
    private ActivityManager activityManager = null;
    /**
     * A one-element array passed as the int[] argument; getMemoryInfo reads only element 0 of the
     * result.
     */
    private int[] pidArray = null;


    /**
     * The steps run in order, so an exception leaves every field after the failing step null; for
     * example, a failed forName leaves memoryInfoMethod null.
     */
    public MemoryUtil(Context context) {
        try {
            activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            pidArray = new int[]{android.os.Process.myPid()};
            Class<?> managerClass = Class
                    .forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            memoryInfoMethod = managerClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int[].class);
        } catch (Exception e) {}
    }

    /**
     * 通过反射调用 InputMethodManager 的方法并将其字段置空，最多尝试 4 次
     */
    public static void releaseInputMethodLeak(Activity activity) {
        if (activity == null) return;
        // Trace: count becomes 1, 2, 3 and 4 on the passes that try; the fifth increment makes
        // count equal 5 and the loop breaks, so there are at most four attempts.
        int expect = 5;
        int count = 0;
        while (true) {
            if (++count == expect) {
                break;
            }

            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The continue still goes through the increment above, so a null manager uses up
                // one attempt.
                if (imm == null) continue;

                // getMethod searches public methods only; a failed lookup throws, and the catch
                // counts that as one failed attempt.
                Method mi = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{IBinder.class});
                if (mi != null) mi.invoke(imm, activity.getWindow().getDecorView().getWindowToken());

                // getDeclaredField also finds non-public fields, which is why setAccessible must
                // come before the write.
                Field ff = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (ff == null) continue;

                ff.setAccessible(true);
                ff.set(imm, null);
                // Returns after the first successful clear, so another attempt happens only after
                // a failure.
                return;
            } catch (Exception ex) {

            }

        }
    }

    /**
     * Returns null when the method was not resolved or the call throws; otherwise it returns the
     * first element of the returned array.
     */
    private Debug.MemoryInfo getMemoryInfo() {
        if (memoryInfoMethod != null) {
            try {
                Debug.MemoryInfo[] memInfos = (Debug.MemoryInfo[]) memoryInfoMethod.invoke(
                        activityManager, pidArray);
                Debug.MemoryInfo memInfo = memInfos[0];
                return memInfo;
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Returns null, not an empty string, when memory info is unavailable; otherwise it joins
     * decoded labels and values in three groups.
     */
    public String buildMemoryReport() {
        Debug.MemoryInfo memoryInfo = getMemoryInfo();
        String memoryReport = null;
        if (memoryInfo != null) {
            memoryReport = "";
            memoryReport += StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.dalvikPss
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.dalvikSharedDirty
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.dalvikPrivateDirty
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativePss
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativeSharedDirty
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativePrivateDirty
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherPss
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherSharedDirty
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherPrivateDirty
                    + StringDecoder.decode(new byte[]{}, new byte[]{});

            long dalvikTotal = Runtime.getRuntime().totalMemory();
            long dalvikFree = Runtime.getRuntime().freeMemory();
            // Total and used Java heap are divided by 1024*1024, giving megabytes, but free heap
            // is divided by 1024 only, giving kilobytes; for example, 8388608 bytes total gives
            // 8.0 and 2097152 bytes free gives 2048.0.
            memoryReport += StringDecoder.decode(new byte[]{}, new byte[]{}) + dalvikTotal / (1024.0f * 1024.0f) + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + (dalvikTotal - dalvikFree) / (1024.0f * 1024.0f) + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + dalvikFree / 1024.0f + StringDecoder.decode(new byte[]{}, new byte[]{});
            // Shifting right by 10 divides by 1024 and truncates, giving kilobytes: 5000000 bytes
            // >> 10 is 4882.
            long nativeHeapSize = Debug.getNativeHeapSize() >> 10;
            long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize() >> 10;
            long nativeHeapFreeSize = Debug.getNativeHeapFreeSize() >> 10;
            memoryReport += StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeHeapSize
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeHeapAllocatedSize
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeHeapFreeSize
                    + StringDecoder.decode(new byte[]{}, new byte[]{});

        }
        return memoryReport;
    }
}
