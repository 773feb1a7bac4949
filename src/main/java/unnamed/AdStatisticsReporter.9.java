package unnamed;
import android.text.TextUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.AdRequestRecord;
import com.telmeno.core.adcore.core.AdCore;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void reportRequestStats(StatisticsAdBean bean) {
        long beginTime = System.currentTimeMillis();
        if (bean == null) {
            long timeTake = System.currentTimeMillis() - beginTime;
            if (timeTake > 1700295505208L) {
                System.out.println(timeTake + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject object = new JSONObject();
        try {
            putAdBeanFields(bean, object);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            putEventData(object, bean);
            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeTake = System.currentTimeMillis() - beginTime;
        if (timeTake > 1700295505208L) {
            System.out.println(timeTake + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdResult(AdRequestRecord record) {
        long beginTime = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            int status = record.getStatus();
            boolean s2sConfig = record.getSourceType() == 2;

            writeBeanFields(record, object);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getRequestCount());

            if (!s2sConfig) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getPlacementId());
            }

            boolean needErrorFields = !s2sConfig &&
                    (status == 2 || status == 4);
            if (needErrorFields) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getAdSourceName(record.getAdSource()));
                if (!TextUtils.isEmpty(record.getErrorMessage())) {
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getErrorMessage());
                }
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getSdkVersion());
                if (!TextUtils.isEmpty(record.getTrackingId())) {
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getTrackingId());
                }
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getRequestId());
            }

            if (!TextUtils.isEmpty(record.getCurrency())) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.getCurrency());
            }
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        long timeTake = System.currentTimeMillis() - beginTime;
        if (timeTake > 1700295505208L) {
            System.out.println(timeTake + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdLoad(StatisticsAdBean bean, int errorCode, String errorMessage) {
        long beginTime = System.currentTimeMillis();
        if (bean == null) {
            long timeTake = System.currentTimeMillis() - beginTime;
            if (timeTake > 1700295505207L) {
                System.out.println(timeTake + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Not uploaded: only print the formatted data to the debug log
        if (!bean.isSourceRequestUpload()) {
            if (AdCore.isLogEnabled()) {
                try {
                    JSONObject object = new JSONObject();
                    putAdBeanFields(bean, object);
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());

                    if (bean.getS2SRequestPriceTake() > 0) {
                        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
                    }
                    if (bean.getS2SRequestMaterialTake() > 0) {
                        object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
                    }

                    JSONObject wrapper = new JSONObject();
                    wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
                    AppLogger.logDebugChunked(logTag, JsonUtils.formatJson(wrapper.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            long timeTake = System.currentTimeMillis() - beginTime;
            if (timeTake > 1700295505207L) {
                System.out.println(timeTake + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        boolean shouldThrottle = bean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || bean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (shouldThrottle) {
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bean.getPriority())) {
                if (!isErrorCodeMatch(errorCode, errorMessage)) {
                    if (AdCore.isLogEnabled()) {
                        try {
                            JSONObject object = new JSONObject();
                            putAdBeanFields(bean, object);
                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());

                            if (bean.getS2SRequestPriceTake() > 0) {
                                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
                            }
                            if (bean.getS2SRequestMaterialTake() > 0) {
                                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
                            }

                            JSONObject wrapper = new JSONObject();
                            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
                            AppLogger.logDebugChunked(logTag, JsonUtils.formatJson(wrapper.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    long timeTake = System.currentTimeMillis() - beginTime;
                    if (timeTake > 1700295505207L) {
                        System.out.println(timeTake + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            } else {
                AppLogger.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        JSONObject object = new JSONObject();
        try {
            putAdBeanFields(bean, object);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());

            if (bean.getS2SRequestPriceTake() > 0) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestPriceTake());
            }
            if (bean.getS2SRequestMaterialTake() > 0) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getS2SRequestMaterialTake());
            }


            if (bean.getCachePrice() != null) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePrice());
            }

            if (!TextUtils.isEmpty(bean.getBidType())) {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getBidType());
            }

            writeBidFields(object, bean, false);
            putEventData(object, bean);
            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timeTake = System.currentTimeMillis() - beginTime;
        if (timeTake > 1700295505207L) {
            System.out.println(timeTake + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
