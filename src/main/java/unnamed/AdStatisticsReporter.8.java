package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.sensorsdata.StatisticsDataAUtils;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
    private final Map<String, Object> baseParams = buildDeviceInfo();

    public static void reportAdRequest2(final StatisticsAdBean statisticsAdBean) {
        long timeStart = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long timeEnd = System.currentTimeMillis();
            if ((timeEnd - timeStart) > 1700295505208L) {
                System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return;
        }
        JSONObject jsonObject_param = new JSONObject();
        try {
            putAdBeanFields(statisticsAdBean, jsonObject_param);

            jsonObject_param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            jsonObject_param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            jsonObject_param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject_param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jsonObject_param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRewardTake());

            putEventData(jsonObject_param, statisticsAdBean);
            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject_param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeEnd = System.currentTimeMillis();
        if ((timeEnd - timeStart) > 1700295505208L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private Map<String, Object> buildDeviceInfo() {
        long t0 = System.currentTimeMillis();

        Map<String, Object> result = new HashMap<String, Object>();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));


        String osVersion = Build.VERSION.RELEASE;
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), osVersion != null ? osVersion : StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), osVersion != null ? osVersion : StringDecoder.decode(new byte[]{}, new byte[]{}));

        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getDeviceInfo());
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getDeviceInfo());

        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), model.trim());
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), model.trim());
        }

        int width = 0;
        int height = 0;
        try {
            PackageInfo pi = AdCore.getApplication()
                    .getPackageManager().getPackageInfo(AdCore.getApplication().getPackageName(), 0);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pi.versionName);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pi.versionCode);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pi.versionName);
        } catch (Exception e) {

        }
        DisplayMetrics dm = AdCore.getApplication().getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
        try {
            WindowManager windowManager = (WindowManager) AdCore.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();

            // Use the real screen size, including system decorations, where available
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            }

            result.put(StringDecoder.decode(new byte[]{9, 66, 90, 71, 84, 85, 94, 110, 70, 92, 73, 69, 81}, new byte[]{}), StatisticsDataAUtils.getScreenWidth(rotation, width, height));
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StatisticsDataAUtils.getScreenHeight(rotation, width, height));
            result.put(StringDecoder.decode(new byte[]{85, 92, 102, 70, 82, 66, 85, 84, 95, 106, 90, 88, 93, 65, 89}, new byte[]{}), StatisticsDataAUtils.getScreenWidth(rotation, width, height));
            result.put(StringDecoder.decode(new byte[]{85, 92, 102, 70, 82, 66, 85, 84, 95, 106, 69, 84, 80, 82, 89, 68}, new byte[]{}), StatisticsDataAUtils.getScreenHeight(rotation, width, height));
        } catch (Exception e) {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }

        String androidId = DeviceInfo.getAndroidId(AdCore.getApplication());
        if (!TextUtils.isEmpty(androidId)) {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }

        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCore.getProductId());
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 24005);
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        result = Collections.unmodifiableMap(result);
        long t1 = System.currentTimeMillis();
        if ((t1 - t0) > 1700295505208L) {
            System.out.println((t1 - t0) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 功能：上报adClick
     */
    public static void reportAdClick(final StatisticsAdBean statisticsAdBean) {
        long timeStart = System.currentTimeMillis();

        if (statisticsAdBean == null) {
            long timeEnd = System.currentTimeMillis();
            if ((timeEnd - timeStart) > 1700295505208L) {
                System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;

        }
        JSONObject jsonObject_parame = new JSONObject();
        try {
            putAdBeanFields(statisticsAdBean, jsonObject_parame);
            jsonObject_parame.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            jsonObject_parame.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            jsonObject_parame.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());

            jsonObject_parame.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());

            if (statisticsAdBean.getAdpoolAdposId() != null) {
                jsonObject_parame.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdpoolAdposId());
            }

            jsonObject_parame.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdClickTake());
            jsonObject_parame.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isInstall());

            putEventData(jsonObject_parame, statisticsAdBean);
            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject_parame);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long timeEnd = System.currentTimeMillis();
        if ((timeEnd - timeStart) > 1700295505208L) {
            System.out.println((timeEnd - timeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

}
