package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * Collects several device properties.
 */
public class DeviceInfo {
    private static double[] lastLocation;

    private static String androidId = null;
    private static String macAddress = null;
    private static long firstInstallTime = 0;
    public static final boolean atLeastKitKat = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT;
    private static String imei = null;
    private static boolean tabletChecked = false;
    private static boolean tablet;
    private static boolean userAgentRequested;
    private static String userAgent;
    private static String systemProperty;

    @SuppressWarnings("all")
    public static boolean isTablet(Context context) {
        long start = System.currentTimeMillis();
        if (tabletChecked) {
            boolean cached = tablet;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1700295505585L) {
                System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return cached;
        }
        tabletChecked = true;
        boolean result = tablet = isTabletScreen(context);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505585L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean getFlag() {
        long start = System.currentTimeMillis();
        boolean flag = DeviceInfo.resolveFlag(true);
        long timeCost = (System.currentTimeMillis() - start);
        if (timeCost > 1700295505586L) {
            System.out.println(timeCost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    public static int getVersionCode(Context context) {
        long start = System.currentTimeMillis();
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505585L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    @SuppressWarnings("all")
    public static String getSimCountry(Context context) {
        long start = System.currentTimeMillis();
        String country = null;
        try {
            TelephonyManager tel = (TelephonyManager) context.getSystemService(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            if (tel != null) {
                country = tel.getSimCountryIso();
            }
        } catch (Throwable e) {

        }

        if (country == null || country.equals("")) {
            Locale locale = Locale.getDefault();
            country = locale.getCountry().toLowerCase();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505585L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return country;
    }

    public static boolean isSimCardReady() {
        long start = System.currentTimeMillis();
        boolean sim = true;
        try {
            sim = PhoneUtils.isSimCardReady();
        } catch (Throwable e) {
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505586L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return sim;
    }

    public static String getSubscriberId2(Context context) {
        long start = System.currentTimeMillis();
        if (context.getApplicationInfo().targetSdkVersion >= 29) {
            AppLogger.logWarn(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        } else if (ContextCompat.checkSelfPermission(context, com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            String subscriberId = tm.getSubscriberId();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1700295505585L) {
                System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return subscriberId;
        }
        String fallback = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505585L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return fallback;
    }

    @SuppressWarnings("all")
    public static String getSimOperator3(Context context) {
        long start = System.currentTimeMillis();
        String operator = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                operator = telephonyMgr.getSimOperator();
            } catch (Throwable e) {

            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505585L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return operator;
    }

    /**
     * Returns a tag built from the current language and the SIM or locale country.
     */
    public static String getLocaleTag(Context context) {
        long start = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        String tag = null;
        try {
            TelephonyManager tel = (TelephonyManager) context.getSystemService(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            if (tel != null) {
                tag = tel.getSimCountryIso();
                if (tag != null && !tag.equals("")) {
                    tag = String.format(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), tag.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }
        if (tag == null || tag.equals("")) {
            tag = String.format(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (tag == null) {
            tag = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505585L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return tag;
    }


    private static boolean isTabletScreen(Context context) {
        long start = System.currentTimeMillis();
        // screen size class large or above
        boolean flag = (context.getResources().getConfiguration().screenLayout & 15) >= 3;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505585L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    private static boolean isLocationEnabled(Context context) {
        long start = System.currentTimeMillis();
        LocationManager manager = (LocationManager) context.getSystemService(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        boolean gpsEnabled = manager.isProviderEnabled(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        boolean networkEnabled = manager.isProviderEnabled(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        boolean flag = gpsEnabled || networkEnabled;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505586L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    private static String execShellLine() {
        long start = System.currentTimeMillis();
        String cmd = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
        String str = null;
        try {
            Process pp = Runtime.getRuntime().exec(cmd);
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    str = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505586L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    private static String getMacFromInterface() {
        long start = System.currentTimeMillis();
        StringBuilder str = new StringBuilder();

        try {
            Enumeration<NetworkInterface> nwi = NetworkInterface.getNetworkInterfaces();

            do {
                NetworkInterface ni = nwi.nextElement();

                if (ni == null)
                    break;

                if(ni.getName().equalsIgnoreCase(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}))){
                    byte[] mac = ni.getHardwareAddress();
                    if(mac == null)
                    {
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1700295505586L) {
                            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));

                        }
                        return "";}

                    for (Byte aMac : mac)
                        str.append(String.format(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), aMac));

                    if (!TextUtils.isEmpty(str))
                        str.deleteCharAt(str.length() - 1);

                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1700295505586L) {
                        System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    return str.toString();
                }
            } while(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505586L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    private static String getWifiMacAddress(Context context) {
        long start = System.currentTimeMillis();
        if (context == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1700295505586L) {
                System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1700295505586L) {
                System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        String macAddress = info.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505586L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return macAddress;
    }

    /**
     * Checks if connected to the internet via any connection.
     *
     * @param context context
     * @return true if connected to the internet
     */
    public static boolean isNetworkConnected(final Context context) {
        boolean result = false;
        long start = System.currentTimeMillis();
        if (context != null) {
            try {
                final ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    result = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505585L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Checks Wi-Fi connection
     *
     * @param context context
     * @return true if Wi-Fi is connected
     */
    public static boolean isWifiConnected(final Context context) {
        boolean result = false;
        long start = System.currentTimeMillis();
        if (context != null) {
            try {
                final ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    result = activeNetworkInfo != null && activeNetworkInfo.isConnected()
                            && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505585L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int getScreenWidth(Context context) {
        long start = System.currentTimeMillis();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505585L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return width;
    }



    public static int getScreenHeight(Context context) {
        long start = System.currentTimeMillis();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505585L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    /**
     * Returns the screen width and height joined by a separator.
     */
    public static String getScreenResolution(Context context) {
        long start = System.currentTimeMillis();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        String resolution = width
                + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{})
                + height;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505585L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return resolution;
    }

    /**
     * Returns the version name from the manifest
     *
     * @param context context
     * @return version name from the manifest
     */
    @SuppressWarnings("all")
    public static String getVersionName(Context context) {
        long start = System.currentTimeMillis();
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505585L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    /**
     * Returns the Android ID, an empty string when reading it is disabled, or null without a context.
     *
     * @param context context
     * @return the Android ID
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        long start = System.currentTimeMillis();
        String result = null;

        if (null != androidId) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1700295505585L) {
                System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return androidId;
        }

        final IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        if (service.isDisableAndroidId()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1700295505585L) {
                System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        if (context != null) {
            result = Settings.Secure.getString(context.getContentResolver(), com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            androidId = result;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505585L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getMacAddress(Context context) {
        long start = System.currentTimeMillis();
        String result;

        if (macAddress != null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1700295505585L) {
                System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return macAddress;
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                result = getWifiMacAddress(context);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                result = execShellLine();
            } else {
                result = getMacFromInterface();
            }

            if (result != null) {
                macAddress = result;
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1700295505586L) {
                System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    public static String getDeviceId(Context context) {
        long start = System.currentTimeMillis();
        IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        if (service != null) {
            String cMid = service.getMidInfoDeviceId();
            if (!TextUtils.isEmpty(cMid)) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1700295505585L) {
                    System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return cMid;
            }
        }
        if (service != null && service.isDebug()) {
            String str = DeviceInfo.resolveDeviceId(context, service.getPrdId());
            if (!TextUtils.isEmpty(str)) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1700295505585L) {
                    System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return str;
            }
            String cached = ClipboardCache.getCachedValue(context, service.getPrdId());
            if (!TextUtils.isEmpty(cached)) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1700295505585L) {
                    System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return cached;
            }
        }

        if (null != androidId) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1700295505585L) {
                System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return androidId;
        }
        if (service.isDisableAndroidId()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1700295505585L) {
                System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String result = getAndroidId(context);
        if (!TextUtils.isEmpty(result)) {
            androidId = result;
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505585L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the IMEI: an empty string on Android Q and later, null when it can't be read.
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        long start = System.currentTimeMillis();
        if (imei != null) {
            if (!TextUtils.isEmpty(imei)) {
                AppLogger.logInfo(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + imei);
            }
            String string = imei;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1700295505585L) {
                System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return string;
        }

        IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        String result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //Android Q 不能获取 imei
            AppLogger.logWarn(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            result = "";
        } else if (!service.isOnlyPreInit() && ContextCompat.checkSelfPermission(
                context,
                com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            if (Build.VERSION.SDK_INT < 26) {
                result = tm.getDeviceId();
            } else {
                result = tm.getImei();
            }

            if (result == null) {
                imei = "";
                AppLogger.logWarn(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            } else {
                AppLogger.logInfo(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + result);
            }
        } else {
            AppLogger.logWarn(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        imei = result;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505585L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return imei;
    }

    public static long getFirstInstallTime(Context context) {
        long start = System.currentTimeMillis();
        if (firstInstallTime > 0) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1700295505586L) {
                System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return firstInstallTime;
        }
        PackageManager pm = context.getPackageManager();
        long time;
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            time = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            time = 0;
        }
        firstInstallTime = time;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505586L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    public static boolean isSecureSettingOn(final Context ctx) {
        long start = System.currentTimeMillis();
        boolean value;
        try {
            value = Settings.Secure.getInt(ctx.getContentResolver(), com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), 0) != 0;
        } catch (Throwable e) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1700295505586L) {
                System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505586L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;

    }

    public static boolean isSecureSettingOnFallback(final Context ctx) {
        long start = System.currentTimeMillis();
        boolean value;
        try {
            value = Settings.Secure.getInt(ctx.getContentResolver(), com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), 0) != 0;
        } catch (Throwable e) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1700295505586L) {
                System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505586L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static boolean isAppOpsAllowed(final Context ctx) {
        long start = System.currentTimeMillis();
        boolean allowed;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), 0);
                final AppOpsManager appOps = (AppOpsManager) ctx.getSystemService(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                appOps.checkOpNoThrow(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), ai.uid, ai.packageName);
                int result = appOps.checkOpNoThrow(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), ai.uid, ai.packageName);
                allowed = result == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1700295505585L) {
                    System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } else {
            allowed = true;
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505585L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return allowed;
    }

    public static boolean isManufacturerMatch() {
        long start = System.currentTimeMillis();
        String m = Build.MANUFACTURER;
        if (m == null) {
            m = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
        } else {
            m = m.trim();
        }
        boolean result = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}).equalsIgnoreCase(m);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505586L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void prefetchUserAgent(final Context context) {
        long start = System.currentTimeMillis();
        if (userAgentRequested) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1700295505586L) {
                System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (userAgent == null && systemProperty == null) {
            ThreadUtils2.execute(new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    try {
                        systemProperty = System.getProperty(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                        userAgent = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1700295505585L) {
                        System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                }
            });

            userAgentRequested = true;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1700295505586L) {
                System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505586L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    public static String getUserAgent() {
        long start = System.currentTimeMillis();
        String result = userAgent;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505586L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getSystemProperty() {
        long start = System.currentTimeMillis();
        String result = systemProperty;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505586L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static String resolveDeviceId(final Context context, String cppl) {
        long start = System.currentTimeMillis();
        String deviceId = ClipboardCache.readClipboardValue(context, cppl);
        if (!TextUtils.isEmpty(deviceId)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1700295505585L) {
                System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return deviceId;
        }
        deviceId = ClipboardCache.queryProviderValue(context, cppl);
        if (!TextUtils.isEmpty(deviceId)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1700295505585L) {
                System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return deviceId;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505585L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    public static double[] getLocation(Context context) {
        long start = System.currentTimeMillis();
        if (lastLocation != null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1700295505586L) {
                System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return lastLocation;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            @SuppressLint("MissingPermission") int permissionCheck =
                    ContextCompat.checkSelfPermission(context,
                            com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                permissionCheck = ContextCompat.checkSelfPermission(context,
                        com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1700295505586L) {
                        System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
            }
        }
        if (!isLocationEnabled(context)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1700295505586L) {
                System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        LocationManager locationManager = (LocationManager) context.getSystemService(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));

        Location bestResult = null;
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            Location lastKnown = locationManager.getLastKnownLocation(provider);
            if (lastKnown == null) {
                continue;
            }
            if (bestResult == null || lastKnown.getAccuracy() < bestResult.getAccuracy()) {
                bestResult = lastKnown;
            }
        }
        if (bestResult != null) {
            lastLocation = new double[]{bestResult.getLongitude(), bestResult.getLatitude()};
            long cost = System.currentTimeMillis() - start;
            if (cost > 1700295505586L) {
                System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return lastLocation;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505586L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public static int getCpuCount() {
        long start = System.currentTimeMillis();
        int r = Runtime.getRuntime().availableProcessors();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505585L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public static String getNetworkType(final Context context) {
        long start = System.currentTimeMillis();
        String networkClass = "";
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();

            if (networkInfo == null) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1700295505585L) {
                    System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return "";
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkClass = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        networkClass = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case 17:
                        networkClass = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkClass = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
                        break;
                    default:
                        networkClass = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                networkClass = com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {

        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505585L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return networkClass;
    }

    public static boolean resolveFlag(boolean flag) {
        long start = System.currentTimeMillis();
        IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);

        Application context = service.getApplication();
        String result = null;
        if (context == null) {
            result = "";
        } else {
            result = DeviceInfoUtils.getInfo(context);
        }

        if (TextUtils.isEmpty(result)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1700295505586L) {
                System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        char c = result.charAt(result.length() - 1);
        // the flag is inverted when the last character's code is even
        if (c % 2 != 1) {
            flag = !flag;
        }
        AppLogger.logDebugChunked(null, com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{})
                + c + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1700295505586L) {
            System.out.println(cost + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return flag;
    }
}
