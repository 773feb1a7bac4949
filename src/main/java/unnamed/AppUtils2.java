/*
 * Static helpers that wrap PackageManager and Context calls: they look up package details (icons,
 * labels, version info, install time, the non-system package list), resolve and start activities
 * from intents, build an intent for viewing a file, and find the current process name. The only
 * shared state is installTime, which getInstallTime uses as a cache. Every method notes a start
 * time and compares the elapsed time with a fixed constant before each return. Action strings,
 * URIs, permission names and log text all come from StringDecoder.decode. Several launchers go
 * through startActivitySafely, which turns a failed start into a false result, and
 * getCurrentProcessName falls back through three sources, the last being getProcessNameReflect.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppUtils2 {
    /**
     * Cache for getInstallTime, where 0 means nothing has been stored yet. A failed lookup leaves
     * it at 0, so the next call queries PackageManager again instead of caching the failure.
     */
    private static long installTime = 0L;

    /**
     * 获取外部存储根目录路径
     *
     * @return 外部存储状态匹配时返回其路径，否则返回null
     */
    public static String getExternalStoragePath() {
        long startTime = System.currentTimeMillis();
        String sdCardDir;
        // The storage state is compared, ignoring case, with a decoded string. Only on a match is
        // the external storage directory returned; any other state yields null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            sdCardDir = Environment.getExternalStorageDirectory().toString();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505584L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return sdCardDir;
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505584L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    /**
     * 获取activity对应的icon
     */
    public static Drawable getActivityIcon2(Context context, ComponentName activity) {
        long startTime = System.currentTimeMillis();
        // A null context or component returns null before PackageManager is touched.
        if (context == null || activity == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505584L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // getActivityIcon throws NameNotFoundException when the component does not exist, and the
        // catch below turns that into null. An OutOfMemoryError while loading the drawable is
        // swallowed and falls through to the final null return.
        try {
            Drawable activityIcon = context.getPackageManager().getActivityIcon(activity);
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505584L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return activityIcon;
        } catch (Exception e) {
            e.printStackTrace();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505584L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } catch (OutOfMemoryError ex) {
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505584L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 安全的启动activity，当启动的activity未在AndroidMenifest中注册时，不会抛异常
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long startTime = System.currentTimeMillis();

        try {
            // ActivityNotFoundException (an unregistered or unmatched target) and the runtime
            // error from starting without FLAG_ACTIVITY_NEW_TASK from a non-Activity context are
            // both Exceptions. They are caught here and reported as false. A null context fails
            // the same way.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505584L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505584L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    /**
     * 在新任务中打开预设的页面
     */
    public static void startPresetAction(Context context) {
        long startTime = System.currentTimeMillis();
        // Unlike startPresetActionSafely, this start is not wrapped, so an exception from
        // startActivity reaches the caller.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // NEW_TASK lets the start work when the context is an Application or Service rather than
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505585L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断是否有应用可以处理预设的URI
     */
    public static boolean canHandleUri(Context context) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        // resolveActivity returns null when no installed activity matches the action and URI. The
        // method answers true exactly when a match exists, and nothing is started.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505584L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (componentName != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 请求权限：已有权限时打开预设页面，否则在Activity中请求权限
     */
    public static void requestPermission(Context context) {
        long startTime = System.currentTimeMillis();

        // Checks a decoded permission name. When it is granted, a decoded action is started at
        // once in a new task, with no exception handling around the start.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                == PackageManager.PERMISSION_GRANTED) {
            // 已授予权限，执行相应操作
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // 未授予权限，请求权限
            if (context instanceof Activity) {
                // Without an Activity there is no way to show the request, so other contexts
                // simply return. The result arrives in the Activity's onRequestPermissionsResult
                // under request code 1001.
                ActivityCompat.requestPermissions((Activity) context, new String[]{}, 1001);
            }
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505585L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static String getCurrentProcessName(Context context) {
        long startTime = System.currentTimeMillis();

        // Application.getProcessName exists only from API 28. An empty answer there falls through
        // to the slower sources below instead of being returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android 9.0以上版本（包括 Android 9.0）
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1700295505584L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }
        // 第一种方法：读取与当前进程号对应的文件
        String processName = null;

        try {
            // The file path is a decoded prefix, this process's pid and a decoded suffix joined
            // together. For example, pid 4321 sits between the two decoded parts. Only the first
            // line of the file is read.
            BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));

            // If the file is empty, readLine returns null and trim throws NullPointerException.
            // That exception is caught below, and the ActivityManager source is tried next.
            processName = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(processName)) {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1700295505584L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 第二种方法：使用ActivityManager获取进程名，列表为空时使用反射兜底
        int pid = android.os.Process.myPid();
        // The service name passed to getSystemService is decoded, and the result is cast to
        // ActivityManager.
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        // When the running-process list is null, the reflection result is returned as is, and it
        // may itself be null.
        if (runningAppProcesses == null) {
            processName = getProcessNameReflect();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505584L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return processName;
        }
        // The first entry whose pid equals this process's pid supplies the name. If no entry
        // matches, the method returns null.
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            if (processInfo.pid == pid) {
                processName = processInfo.processName;
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1700295505584L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505584L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    /**
     * 获取清单中的application icon
     */
    public static int getAppIconResId(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        int resId;
        // The result is 0 for null input and on any failure. A manifest with no icon also leaves
        // ApplicationInfo.icon at 0, so callers cannot tell these cases apart.
        if (context == null || packageName == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505584L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            resId = applicationInfo.icon;
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505584L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return resId;
        } catch (Exception e) {
            e.printStackTrace();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505584L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        } catch (OutOfMemoryError ex) {
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505584L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }


    public static boolean launchApp(Context context, String packageName) {
        long startTime = System.currentTimeMillis();

        boolean isSuccess;
        try {
            // getLaunchIntentForPackage finds the package's launcher entry. Any exception in the
            // lookup or the start, including one from a null context, is reported as false.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);

            isSuccess = true;
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505584L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSuccess;
    }

    /**
     * 判断应用是否安装了
     *
     * @param context     Context
     * @param packageName 包名
     * @return 是否安装了
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505584L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageInfo throws NameNotFoundException for an unknown package. That exception
            // is swallowed, so packageInfo stays null and the method answers false. On newer
            // Android versions, a package hidden by package-visibility rules is reported the same
            // way.
            packageInfo = pm.getPackageInfo(packageName, 0);

        } catch (Exception e) {

        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505584L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return packageInfo != null;
    }


    /**
     * 判断Activity是否存在
     */
    public static boolean isComponentAvailable(Context context, ComponentName activity) {
        long startTime = System.currentTimeMillis();

        if (context == null || activity == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505584L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            // An explicit intent that carries only the component asks PackageManager whether that
            // exact activity is registered.
            Intent intent = new Intent();
            intent.setComponent(activity);

            List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
            // A null or empty result list both mean the activity is not available.
            boolean available = resolveInfoList != null && !resolveInfoList.isEmpty();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505584L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return available;
        } catch (Exception e) {
            e.printStackTrace();
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505584L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }
    /**
     * 获取应用首次安装时间，结果会被缓存
     *
     * @return 首次安装时间的时间戳，获取失败时为0
     */
    public static long getInstallTime(Context context) {
        long startTime = System.currentTimeMillis();

        // Once a non-zero time is cached it is returned without using the context. In that case a
        // null context does not fail.
        if (installTime != 0L) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505584L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return installTime;
        }

        // This call sits outside the try, so a null context throws NullPointerException to the
        // caller on the first uncached call.
        PackageManager packageManager = context.getPackageManager();

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            long firstInstallTime = packageInfo.firstInstallTime;
            // Logs the first install time and last update time, both in epoch milliseconds, with
            // decoded tag and label text.
            AppLogger.logDebugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + firstInstallTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.lastUpdateTime);
            // The cache is written only after a successful lookup. If the lookup throws, the
            // method returns the unchanged value 0.
            installTime = firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505585L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return installTime;
    }

    /**
     * 获取所有非系统应用的包名
     */
    public static List<String> getNonSystemPackages(Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505585L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Null is returned only for a null context. A device with no matching packages yields
            // an empty list instead.
            return null;
        }
        List<String> nonSystemPackages = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        for (PackageInfo packageInf : installedPackages) {
            // FLAG_SYSTEM is bit 0x1, so flags 0x81 give 0x81 & 0x1 = 1 and the package is
            // skipped. A system app that has been updated keeps FLAG_SYSTEM, so it is excluded as
            // well.
            if ((packageInf.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // 非系统应用
                nonSystemPackages.add(packageInf.packageName);
            }
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505585L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nonSystemPackages;
    }


    public static String getAppLabel(Context context, ApplicationInfo applicationInfo) {
        long startTime = System.currentTimeMillis();
        if (context == null || applicationInfo == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505585L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Null input yields an empty string rather than null, and callers can rely on a
            // non-null result.
            return "";
        }

        String appName = "";
        PackageManager packageManager = context.getPackageManager();

        // loadLabel falls back to the package name when no label is set. In practice the result is
        // rarely empty.
        CharSequence label = applicationInfo.loadLabel(packageManager);
        if (label != null) {
            appName = label.toString();
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505585L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }
    /**
     * 获取启动应用intent
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        long startTime = System.currentTimeMillis();
        if (packageName == null || context == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505584L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        // The result is null both for null input and when the package has no launcher entry or
        // cannot be found.
        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505584L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return launchIntent;
    }

    /**
     * 获取应用icon
     */
    public static Drawable getAppIconByPackage(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505584L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // NameNotFoundException for an unknown package is printed. An OutOfMemoryError while
            // loading the icon is swallowed. Both paths reach the null return at the end.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            Drawable appIcon = applicationInfo.loadIcon(packageManager);
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505584L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appIcon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ex) {
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505584L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 安全地在新任务中打开预设的页面
     */
    public static void startPresetActionSafely(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setFlags replaces every existing flag, where startPresetAction uses addFlags. The
        // boolean from startActivitySafely is ignored, so the caller gets no signal when the start
        // fails.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505584L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static String getProcessNameReflect() {
        long startTime = System.currentTimeMillis();
        String processName = null;
        try {
            // The class name is decoded and loaded through the framework class loader. Passing
            // false skips running the class's static initialiser during the lookup.
            Class<?> activityThreadClz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            // A decoded no-argument method name is looked up. setAccessible allows a non-public
            // method to be called, and invoke(null) calls it as a static method.
            Method method = activityThreadClz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            Object invoke = method.invoke(null);
            // The instanceof test turns a null or non-String return into a null name.
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505584L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName;
    }

    /**
     * 打开与本应用包名对应的地址，无法处理时改用备用地址
     *
     * @param context 上下文
     */
    public static void openOwnPackageUri(Context context) {
        long startTime = System.currentTimeMillis();
        // The URI is a decoded prefix followed by this app's own package name, and the action is
        // decoded as well.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The handler is checked before starting. startActivitySafely therefore runs only when
        // some activity matches, and exceptions are still absorbed.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {

            // The same intent is reused, so the action is kept and only the data URI changes to a
            // second decoded prefix plus the package name. If neither URI resolves, the method
            // does nothing and reports nothing.
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505584L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 获取应用的版本号
     */
    public static String getVersionName(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            // versionName is null when the manifest does not declare one, and then null is
            // returned. An empty string is returned only when the lookup fails.
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505584L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }


    /**
     * 在新任务中打开目标地址
     */
    public static boolean openUri(Context context, String url) {
        long startTime = System.currentTimeMillis();
        // A null url returns false before any Uri is built.
        if (url == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505584L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean isSuccess = false;

        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // isSuccess becomes true only after startActivity returns normally. A missing
                // handler or a null context ends in the catch and leaves it false.
                context.startActivity(intent);
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505584L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSuccess;
    }

    public static Drawable getAppIconDrawable(Context context, ApplicationInfo applicationInfo) {
        long startTime = System.currentTimeMillis();
        if (context == null || applicationInfo == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505585L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        PackageManager packageManager = context.getPackageManager();

        // loadIcon falls back to the system default icon when the application has none. A null
        // result is therefore expected only from the null-input guard.
        Drawable appIcon = applicationInfo.loadIcon(packageManager);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505585L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appIcon;
    }


    public static int getVersionCode(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);

            // versionCode is the deprecated int field. The result is 0 when the lookup fails,
            // including for an unknown package or a null context.
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505584L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    /**
     * 为文件创建带有URI读取权限的intent
     */
    public static Intent createFileIntent(Context context, File file) {
        long startTime = System.currentTimeMillis();
        // The intent gets a decoded action and carries both NEW_TASK and read-URI permission, even
        // on the early-return path below.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 设置启动模式为FLAG_ACTIVITY_NEW_TASK，并授予URI读取权限
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // A null context or a path that is missing or not a regular file returns the intent with
        // no data. A null file with a non-null context throws NullPointerException from exists.
        if (context == null || !file.exists() || !file.isFile()) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1700295505585L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return intent;
        }

        Uri uri;
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        // A content URI from FileProvider is used only when the app targets API 24 or higher and
        // the device runs API 24 or higher. For example, target 30 on an API 23 device falls back
        // to a file URI. The authority is the package name plus a decoded suffix and must match a
        // declared provider. getUriForFile throws IllegalArgumentException, uncaught here, for a
        // file outside the provider's configured paths.
        if (targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 在 FileProvider 中获取文件的 Uri 对象
            uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
        } else {
            uri = Uri.fromFile(file);
        }
        // 设置数据和类型
        intent.setDataAndType(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505585L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * 打开与指定包名对应的地址，无法处理时改用备用地址
     */
    public static void openPackageUri(Context context, String packageName) {
        long startTime = System.currentTimeMillis();

        // String concatenation turns a null packageName into the text "null" instead of failing.
        // The rest follows openOwnPackageUri, with a second decoded prefix tried when the first
        // URI has no handler.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            // 没有应用可以处理时，改用备用地址
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505584L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取应用label
     */
    public static String getAppLabelByPackage(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            // getApplicationLabel is used here, where getAppLabel uses loadLabel. Any failure,
            // including an unknown package or a null context, leaves the result as an empty
            // string.
            appName = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505584L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }


    /**
     * 安全地启动为文件创建的intent
     */
    public static boolean startFileIntent(Context context, File file) {
        long startTime = System.currentTimeMillis();
        // When the file is missing, the intent carries no data, and the start below is still
        // attempted with the bare action.
        Intent intent = createFileIntent(context, file);
        // The application context can start the activity because createFileIntent always sets
        // NEW_TASK. A null context throws here, since getApplicationContext is called before
        // startActivitySafely can catch anything.
        boolean successful = startActivitySafely(context.getApplicationContext(), intent);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1700295505585L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return successful;
    }
}
