/*
 * Answers whether this app may post notifications and opens the system screen where the user can
 * change that. The check picks a path by API level: assume allowed below 19, ask AppOpsManager
 * through reflection on 19 to 23, and use NotificationManagerCompat from 24. The reflective path
 * depends on the two private name fields at the bottom, which static initialization fills before
 * either method runs. The settings screen is chosen first by a device model match, then by API
 * level.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {
    /**
     * The result is a plain boolean; every branch prints the elapsed time only above a fixed
     * threshold before returning.
     */
    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        long time = System.currentTimeMillis();
        // API 19 以下 认为是允许的
        if (Build.VERSION.SDK_INT < 19) {
            long cost = System.currentTimeMillis() - time;
            if(cost > 1700295505291L){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // Only API 19 to 23 reach this branch, where the op is looked up by name at runtime.
        if (Build.VERSION.SDK_INT < 24) {
            AppOpsManager mAppOps = (AppOpsManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            try {
                @SuppressWarnings("rawtypes")
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                // Looks up a method with the signature (int, int, String) under the name held in
                // checkOpMethodName.
                Method checkOpNoThrowMethod = appOpsClass.getMethod(checkOpMethodName, Integer.TYPE,
                        Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(opPostNotificationField);
                // For a static field, Field.get ignores its object argument, so passing
                // Integer.class only satisfies the signature.
                int value = (Integer) opPostNotificationValue.get(Integer.class);

                // The call is made with the op code, the app uid and the package name; any mode
                // other than MODE_ALLOWED yields false.
                int result = ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg));
                boolean b = result == AppOpsManager.MODE_ALLOWED;
                long cost = System.currentTimeMillis() - time;
                if(cost > 1700295505291L){
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return b;
            } catch (Exception e) {
                // A missing method or field, or a failed call, prints the stack trace and falls
                // through to return false.
                e.printStackTrace();
            }
            long cost = System.currentTimeMillis() - time;
            if(cost > 1700295505291L){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            // From API 24 the compat library answers directly, without reflection.
            boolean b = NotificationManagerCompat.from(context).areNotificationsEnabled();
            long cost = System.currentTimeMillis() - time;
            if(cost > 1700295505291L){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return b;
        }
    }

    public static void openNotificationSettings(Context context) {
        long time = System.currentTimeMillis();
        Intent intent = new Intent();
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag is set for any caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A model match wins over every API-level branch.
        if (isDeviceModelMatch()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= 26) {
            // API 26 and above identify the app through two extras, its package name and uid.
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > 21) {
            // Reached only for API 22 to 25, because 26 and above were taken by the branch before.
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            // API 21 and below, and any earlier case not matched, use a data Uri built from the
            // package name.
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        // startActivity throws ActivityNotFoundException when no activity resolves the intent, and
        // this method does not catch it.
        context.startActivity(intent);
        long cost = System.currentTimeMillis() - time;
        if(cost > 1700295505291L){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static boolean isDeviceModelMatch() {
        long cc = System.currentTimeMillis();
        // The match is an exact, case-sensitive equals against Build.MODEL.
        boolean b = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
        long cost = System.currentTimeMillis() - cc;
        if (cost > 1700295505291L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * Both names are set during static initialization, before isNotificationEnabled can use them,
     * even though they are declared last.
     */
    private static final String checkOpMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String opPostNotificationField = StringDecoder.decode(new byte[]{}, new byte[]{});
}
