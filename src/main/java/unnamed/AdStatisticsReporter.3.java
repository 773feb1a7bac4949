package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.AdRequestRecord;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上传
 */
public class AdStatisticsReporter {

    /**
     * 上传广告统计数据
     */
    public static void reportAdStatistics(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505208L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject contentJson = new JSONObject();
        try {
            putAdBeanFields(bean, contentJson);
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum()); // 请求了第几次广告
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());//请求了广告的类型
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());//请求开始时间
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());//请求结束时间
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdCloseTake()); // 广告关闭消耗时间
            if (bean.getIsCilckSame() != null) {//是否是同一次点击
                contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsCilckSame());
            }
            putEventData(contentJson, bean);
            AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), contentJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505208L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 上报两个字符串
     *
     * @param name  第一个值
     * @param value 第二个值
     */
    public static void reportStringPair(String name, String value) {
        long startTime = System.currentTimeMillis();
        JSONObject contentJson = new JSONObject();
        try {
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), contentJson);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505208L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报一个整数和一个字符串
     *
     * @param code 整数值
     * @param msg  字符串值
     */
    public static void reportIntAndString(int code, String msg) {
        long startTime = System.currentTimeMillis();
        JSONObject contentJson = new JSONObject();
        try {
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            reportJsonObject(StringDecoder.decode(new byte[]{}, new byte[]{}), contentJson);
        } catch (JSONException ignored) {
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505208L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报广告请求记录
     *
     * @param record AdRequestRecord
     */
    public static void reportAdRequestRecord(AdRequestRecord record) {
        long startTime = System.currentTimeMillis();
        JSONObject contentJson = new JSONObject();
        try {
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getPlacementId());
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getRequestCount());
            contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getResultCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), contentJson);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505208L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 上报json对象
     * @param name       事件名
     * @param jsonObject 事件内容
     */
    public static void reportJsonObject(String name, JSONObject jsonObject){
        long startTime = System.currentTimeMillis();
        AdStatisticsReporter.getInstance().recordEvent(name, jsonObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505208L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
