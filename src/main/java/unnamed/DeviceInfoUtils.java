/*
 * Static helpers that read device, SIM, screen, app-package and network facts from Android system
 * services. Most methods take a Context, fetch a service by a decoded service name and return a
 * plain string, int or boolean, turning failures into a default. Several do not guard against a
 * null context or service, including getImei, getScreenSize and getScreenWidth. Two pieces of
 * static state are shared: a one-time cache of the large-screen check, and a channel value that
 * setChannel fills only while it is still empty. getMacAddress relies on getLocalIpAddress to
 * choose the interface, and none of the static state is synchronized.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfoUtils {

    /**
     * True on API level 19 and above; it is evaluated once, when the class loads.
     */
    public static final boolean isKitKat = Build.VERSION.SDK_INT >= 19;
    /**
     * Cached result of isLargeScreen; it means something only after largeScreenChecked has been
     * set.
     */
    private static boolean largeScreenValue;
    /**
     * Set on the first call so that later calls skip reading the configuration.
     */
    private static boolean largeScreenChecked;

    /**
     * Returns "" for a null context; otherwise whatever getLine1Number gives, which can be null.
     * Nothing is caught here, so a permission exception reaches the caller.
     */
    public static String getPhoneNumber(Context context) {
        String phoneNumber = "";
        if (context != null) {
            TelephonyManager phoneMgr = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            phoneNumber = phoneMgr.getLine1Number();
        }
        return phoneNumber;
    }
    /**
     * Builds a language-plus-country string and prefers the SIM's country to the default locale's.
     * For example, locale language "EN" and SIM country "US" are lowercased and passed to the
     * decoded format pattern as "en" and "us".
     */
    public static String getLocaleString(Context context) {
        Locale locale = Locale.getDefault();
        String countryCode = null;
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telManager != null) {
                countryCode = telManager.getSimCountryIso();
                // When the SIM reports a country, countryCode is replaced by the formatted pair.
                // Otherwise it stays null or empty and the locale fallback below takes over.
                if (countryCode != null && !countryCode.equals("")) {
                    countryCode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            locale.getLanguage().toLowerCase(), countryCode.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }
        // Any Throwable above, including one from a null context, is swallowed, and the default
        // locale's country is used instead.
        if (countryCode == null || countryCode.equals("")) {
            countryCode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        if (countryCode == null) {
            countryCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return countryCode;
    }
    /**
     * Takes the width from the resources' display metrics, while getScreenSize queries the window
     * manager's default display.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
    /**
     * Starts from a decoded default. A failure, including a missing service that causes a
     * NullPointerException, is swallowed and keeps that default.
     */
    public static String getSimOperator2(Context context) {
        String simCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager phoneMgr = (TelephonyManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                simCode = phoneMgr.getSimOperator();
            } catch (Throwable e) {
            }
        }
        return simCode;
    }
    /**
     * Masks out the size bits of screenLayout and treats large and extra-large as true. This
     * relies on the size constants increasing from small to extra-large, so large and extra-large
     * pass while normal and small fail.
     */
    private static boolean isLargeScreen(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;

        // Large or extra-large screen
        if (screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true;
        }
        return false;
    }
    /**
     * The first call computes and stores the answer. Later calls return it even when another
     * context or a changed configuration would now give a different answer.
     */
    public static boolean isLargeScreenCached(Context context) {
        if (largeScreenChecked) {
            return largeScreenValue;
        } else {
            // The flag is set before computing. If isLargeScreen throws, every later call returns
            // the default false.
            largeScreenChecked = true;
            largeScreenValue = isLargeScreen(context);
            return largeScreenValue;
        }
    }
    /**
     * Returns "" if the package lookup throws; pi.versionName itself can be null.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
    /**
     * Reads the default display's metrics and joins width and height with a decoded separator, so
     * 1080 by 2340 gives width, separator, height in that order. A null context throws.
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        String s = w + StringDecoder.decode(new byte[]{}, new byte[]{}) + h;
        return s;
    }
    /**
     * Returns false for a null context, a null manager or no active network. Only NoSuchFieldError
     * is caught, so other runtime exceptions reach the caller.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    return (ni != null && ni.isConnected());
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
            return false;
        } else {
            return false;
        }
    }
    /**
     * Null for a null context; otherwise the secure-settings value stored under a decoded key.
     */
    public static String getAndroidId(Context context) {
        String androidId = context != null ? Settings.Secure.getString(context.getContentResolver(),
                StringDecoder.decode(new byte[]{}, new byte[]{})) : null;
        return androidId;
    }
    /**
     * Process-wide channel, written once through setChannel.
     */
    private static String channel;
    /**
     * The context argument is not used. Returns "" until setChannel has stored a non-empty value.
     */
    public static String getChannel(Context context) {
        if (TextUtils.isEmpty(channel)){
            return "";
        }
        return channel;
    }

    /**
     * Finds the interface that owns the address from getLocalIpAddress and formats its hardware
     * bytes as uppercase hex pairs joined by colons. Any failure ends in the catch and returns
     * null, such as no address being found or an interface with no hardware address.
     */
    public static String getMacAddress() {
        String macAddress = null;
        try {
            InetAddress addr = getLocalIpAddress();
            NetworkInterface ne = NetworkInterface.getByInetAddress(addr);
            byte[] mac = ne.getHardwareAddress();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < mac.length; i++) {
                if (i != 0) {
                    buffer.append(':');
                }

                // The & 0xFF mask turns a signed byte such as -1 into 255, so the hex is "ff" and
                // not "ffffffff".
                String str = Integer.toHexString(mac[i] & 0xFF);
                // 0 + str is string concatenation that pads single digits: byte 0x0A gives "a",
                // which becomes "0a".
                buffer.append(str.length() == 1 ? 0 + str : str);
            }
            // For example, bytes 0x0A and 0xFF give "0A:FF".
            macAddress = buffer.toString().toUpperCase();
        } catch (Exception ex) {

        }
        return macAddress;
    }

    /**
     * Same checks as isNetworkConnected, but the active network must also be Wi-Fi. Every
     * Exception is caught and turned into false.
     */
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    return (ni != null && ni.isConnected()
                            && ni.getType() == ConnectivityManager.TYPE_WIFI);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            return false;
        }
    }
    /**
     * Returns 0 if the package lookup throws.
     */
    public static int getAppVersionCode(Context context) {
        int verCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            verCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verCode;
    }
    /**
     * Walks every interface and address and returns the first non-loopback address whose text does
     * not contain a decoded substring. Returns null if no address qualifies or if listing the
     * interfaces throws.
     */
    public static InetAddress getLocalIpAddress() {
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {
                NetworkInterface ni = (NetworkInterface) en_netInterface.nextElement();
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                while (en_ip.hasMoreElements()) {
                    // ip is reset to null for each rejected address, so the check after the inner
                    // loop can tell a match from an exhausted interface.
                    ip = en_ip.nextElement();
                    if (!ip.isLoopbackAddress() &&
                            ip.getHostAddress().indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1)
                        break;
                    else
                        ip = null;
                }
                // The inner break only leaves the address loop; this break stops the walk over
                // interfaces.
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * Returns "" when there is no active network or an exception occurs. Otherwise it returns a
     * decoded label chosen by transport and, for mobile, by radio subtype group.
     */
    public static String getNetworkType(Context context) {
        String netType = "";
        try {
            NetworkInfo info = ((ConnectivityManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .getActiveNetworkInfo();
            if (info == null) {
                return netType;
            }
            int nType = info.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = info.getSubtype();

                // Mobile subtypes fall into four groups: LTE, a 3G-class list, a 2G-class list,
                // and a default for any other subtype, including newer ones.
                switch (nSubType) {
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // Reached for transports other than Wi-Fi and mobile, such as Ethernet.
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    /**
     * Unlike getLocaleString, this returns only the country, falling back to the default locale's
     * country in lowercase when the SIM value is empty or unavailable.
     */
    public static String getSimCountry(Context context) {
        String simCode = null;
        try {
            TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (phoneMgr != null) {
                simCode = phoneMgr.getSimCountryIso();
            }
        } catch (Throwable e) {
        }
        if (simCode == null || simCode.equals("")) {
            simCode = Locale.getDefault().getCountry().toLowerCase();
        }
        return simCode;
    }

    /**
     * There is no null handling, so a null context or service throws. getDeviceId may also throw a
     * SecurityException when the phone-state permission is missing.
     */
    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tm.getDeviceId();
    }

    /**
     * Only the first non-empty value sticks and later calls are ignored. Passing an empty value
     * leaves the slot open.
     */
    public static void setChannel(String channel1) {
        if (TextUtils.isEmpty(channel)) {
            channel = channel1;
        }
    }
}
