/*
 * Checks whether the app may post notifications and opens the system screen where the user can
 * change that. Notification state is read through the route each API level supports: true without
 * a lookup below KitKat, an AppOpsManager reflection lookup from KitKat up to before Nougat, and
 * NotificationManagerCompat after that. isChannelEnabled builds on that result and adds a
 * per-channel check from Oreo on. The settings intent depends on isSpecificModel and the API
 * level, with an app-details fallback, and invokeServiceMethod calls a no-argument method on a
 * system service by reflection.
 */
package com.syvetor.basis.utils;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermissionUtils {

    // 通过反射在 AppOpsManager 上查找的方法名
    private static final String appOpsMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 通过反射在 AppOpsManager 上读取的字段名
    private static final String appOpsFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 通知栏权限设置界面intent跳转
     */
    public static void openAppNotificationSettings(Context context) {
        Intent intent = new Intent();
        // The task flag lets the activity start from an application or service context as well as
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The branches are tried in order, so an exact model match wins over every API check and
        // that model gets the URI form even on Oreo or newer.
        if (isSpecificModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else {
            // Oreo and newer get the package name and the app uid as two extras rather than a data
            // URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                // Taken for API 22 to 25, since LOLLIPOP is 21 and the test is strictly greater;
                // it also sends package and uid extras, with action and keys taken from
                // StringDecoder.
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else {
                // API 21 and older get a URI whose scheme comes from StringDecoder and whose
                // specific part is the package name.
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
        }
        try {
            // If the chosen screen does not exist on the device, startActivity throws and the app
            // details settings intent from IntentUtils is started instead; an exception from that
            // second call is not caught.
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }
    }

    public static boolean isSpecificModel() {
        // The decoded name is the receiver of equals, so the match against Build.MODEL is exact
        // and case-sensitive.
        String model = StringDecoder.decode(new byte[]{}, new byte[]{});
        return model.equals(Build.MODEL);
    }

    /**
     * 获取是否支持通知的权限(兼容版本>=19)
     */
    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled2(Context context) {
        // Below KitKat the method reports notifications as enabled without any lookup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // KitKat through Marshmallow: the op method is found by name with an (int, int,
            // String) signature and called with the op code, the app uid and the package name;
            // only a MODE_ALLOWED result counts as enabled.
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method opMethod = appOpsClass.getMethod(appOpsMethodName, Integer.TYPE, Integer.TYPE, String.class);
                Field opField = appOpsClass.getDeclaredField(appOpsFieldName);
                // The op code is read as a static field, for which the Integer.class argument to
                // get is ignored; a missing or non-static field throws and ends in the catch.
                int value = ((Integer) opField.get(Integer.class)).intValue();
                return ((Integer) opMethod.invoke(mAppOps, new Object[]{Integer.valueOf(value), Integer.valueOf(uid), pkg})).intValue() == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                // Any reflection failure is logged and falls through to the final return false, so
                // a failed lookup reads as disabled.
                e.printStackTrace();
            }
        } else {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
            return isOpened;
        }
        return false;
    }


    /**
     * 判断通知栏权限，需要Context和channelId，API小于26的，不需要channelid。
     */
    public static boolean isChannelEnabled(Context context, String channelId) {
        // A disabled app-level switch overrides every channel, so the channel is never looked up
        // in that case.
        if (!areNotificationsEnabled2(context)) {
            return false;
        } else { //api大于26
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An unknown channelId gives null and counts as enabled; only IMPORTANCE_NONE, a
                // channel switched off, reports false.
                NotificationChannel channel = manager.getNotificationChannel(channelId);
                if (channel == null) {
                    return true; // 通知ID不存在，可操作性为true
                } else if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    return false; // true为开启 false为关闭的权限
                }
            }
            // Below Oreo there are no channels, so channelId is ignored and the app-level result
            // alone decides.
            return true;
        }
    }

    /**
     * 通过反射调用某个系统服务上的无参方法
     */
    public static void invokeServiceMethod(Context context) {
        Object service = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Service and class names come from StringDecoder; a null service ends the call without
        // any reflection.
        if (service == null) {
            return;
        }
        try {
            Class<?> serviceClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method;

            // API 16 and older look up one method name and newer levels another, both without
            // parameters; getMethod finds only public methods, and invoke passes no arguments.
            if (Build.VERSION.SDK_INT <= 16) {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            method.setAccessible(true);
            method.invoke(service);
        } catch (Exception e) {
            // Missing classes, missing methods and exceptions thrown inside the invoked method are
            // all logged and swallowed, so the caller gets no signal of failure.
            e.printStackTrace();
        }
    }

}
