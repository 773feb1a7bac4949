/*
 * Fills a caller's ReportHelper.ReportParams with key/value pairs taken from a ContentConfig, from
 * a SceneConfig, or from a snapshot of the device and the app. It also builds a hashed one-off
 * identifier. Each report method only adds entries to the params it is given and returns nothing,
 * so one params object can collect several groups before it is sent elsewhere. reportDeviceInfo
 * and createUniqueId take the Context from AdCore's application, which must already be set. Each
 * key string is produced by StringDecoder.decode at the moment of each put.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.sensorsdata.StatisticsDataAUtils;

import java.util.UUID;

/**
 * 设备上报相关
 */
public final class DeviceReportHelper {
    /**
     * Throwing rather than leaving the constructor empty blocks instantiation even through
     * reflection.
     */
    private DeviceReportHelper() {
        throw new RuntimeException(DeviceReportHelper.class.getSimpleName() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 上报内容配置信息
     * @param params            公共属性集合
     * @param config            内容配置
     */
    static void reportContentConfig(ReportHelper.ReportParams params, ContentConfig config) {
        long startTime = System.currentTimeMillis();

        // put returns the params so the calls chain. config is read field by field with no null
        // check, so a null config throws. The channel id is sent in its String.valueOf form, while
        // the other values keep their own types.
        params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), config.contentPosId)
                .put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), config.contentPosName)
                .put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), config.type)
                .put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), config.stgId)
                .put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), config.platform)
                .put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), config.sourceId)
                .put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(config.getChannelId()))
                .put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), config.adPosId)
                .put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSessionId());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511094l) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报设备信息
     * @param params    公共属性集合
     */
     static void reportDeviceInfo(ReportHelper.ReportParams params) {
        long startTime = System.currentTimeMillis();

         // This context is used below without a null check when reading display metrics, so a
         // missing application makes the method throw partway through, with some entries already
         // added.
         Context context = com.telmeno.core.adcore.core.AdCore.getApplication();
        params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.telmeno.core.base.net.DeviceInfoUtils.getInfo(context));
        //设备当前城市
        params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.telmeno.core.base.services.ServiceLocator.getService(ISdkConfigService.class).getCity());
        params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 2233);
        params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        //操作系统版本
        String version = android.os.Build.VERSION.RELEASE;
        // A null or empty release string is replaced by a decoded fallback; any other value is
        // trimmed. The model below is handled the same way.
        version = TextUtils.isEmpty(version) ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) : version.trim();
        params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), version);
        //设备型号
        String model = Build.MODEL;
        model = TextUtils.isEmpty(model) ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) : model.trim();
        params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), model);
        //联网方式
        params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkTypeHelper.getNetworkTypeName(context));
        params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 2233);
        params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TRUE);
        params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getDeviceInfo());

        // A failure to read the app's own package info is logged, and the two version entries are
        // left out while the rest of the report goes on.
        try {
            //应用版本code
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            //应用版本名称
            params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {
            com.telmeno.core.contentsdk.base.DebugLog.logThrowable(e);
        }

        // The DisplayMetrics size is the starting value and stays in use when the more precise
        // lookup below is not possible.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        try {
            // The service name is decoded at run time and the result is cast to WindowManager. A
            // failed cast, a null service or any other exception goes to the catch below.
            WindowManager window = (WindowManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = window.getDefaultDisplay();
            int rotation = display.getRotation();
            // 可用时改用包含系统装饰的真实屏幕尺寸
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point sizePoint = new Point();
                display.getRealSize(sizePoint);
                width = sizePoint.x;
                height = sizePoint.y;
            }
            // Rotation and both raw dimensions are handed to StatisticsDataAUtils, which chooses
            // the reported width; the height below gets the same inputs.
            params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{85, 92, 102, 70, 82, 66, 85, 84, 95, 106, 90, 88, 93, 65, 89}, new byte[]{}),
                    StatisticsDataAUtils.getScreenWidth(rotation, width, height));
            params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{85, 92, 102, 70, 82, 66, 85, 84, 95, 106, 69, 84, 80, 82, 89, 68}, new byte[]{}),
                    StatisticsDataAUtils.getScreenHeight(rotation, width, height));
        } catch (Exception e) {
            //屏幕宽度
            params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            //屏幕高度
            params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }
        String androidId = DeviceInfo.getAndroidId(context);
        // The Android id entry is added only when the id is non-empty, so for some devices the key
        // is missing altogether.
        if (!TextUtils.isEmpty(androidId)) {
            params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511094l) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like reportContentConfig, this chains six getter values into params and throws on a null
     * config.
     */
    static void reportSceneConfig(ReportHelper.ReportParams params, SceneConfig config) {
        long startTime = System.currentTimeMillis();

        params.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), config.getId())
                .put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSceneId())
                .put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), config.getPlaceId())
                .put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAdId())
                .put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAdInsertId())
                .put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), config.getPlatformName());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511094l) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 创建唯一标识
     */
    public static String createUniqueId() {
        long startTime = System.currentTimeMillis();

        Context context = com.telmeno.core.adcore.core.AdCore.getApplication();
        // The random UUID makes each call differ even within the same millisecond. A null Android
        // id still concatenates, as the text "null", so the input string is never empty.
        String uuid = DeviceInfo.getAndroidId(context) + UUID.randomUUID() + System.currentTimeMillis() + android.os.SystemClock.elapsedRealtimeNanos();
        // Hashing turns the long, variable-length concatenation into the form HexMd5Utils.md5
        // produces, which is what gets returned.
        uuid = HexMd5Utils.md5(uuid);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511094l) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return uuid;
    }
}
