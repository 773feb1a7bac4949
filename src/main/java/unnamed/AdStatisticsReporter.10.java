package unnamed;

import android.text.TextUtils;
import com.telmeno.core.adcore.ad.controller.ConfigRepository;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.statistics.bean.AdRequestRecord;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.statistics.third_party.ThirdPartyUploader;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {


    private AdStatisticsReporter(){


    }

    private static class InstanceHolder{
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    public static void reportBasicInfo(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getConfigId());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), AdCore.getInstance().getProductId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, bean);
        getInstance().recordAndUpload(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long interval = System.currentTimeMillis() - startTime;
        if (interval > 1700295505207L) {
            System.out.println(interval + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param requestRecord may be null; its fields are only reported when present
     */
    public static void reportAdDetail(StatisticsAdBean bean, AdRequestRecord requestRecord, int ret, String msg) {
        long startTime = System.currentTimeMillis();
        if (bean == null) {
            long interval = System.currentTimeMillis() - startTime;
            if (interval > 1700295505208L) {
                System.out.println(interval + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdBeanFields(bean, jsonObject);
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ret);
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionType());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionOrder());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdImpressionTake());
            if (bean.getAdPoolCachePlacementEcpm() != -1) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPoolCachePlacementEcpm());
            }
            long impressingTake = bean.getAdImpressingTake();
            if (impressingTake > 0) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), impressingTake);
            }
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isUseLocalStg());
            if (!TextUtils.isEmpty(bean.getFetchLocalStgReason())) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFetchLocalStgReason());
            }
            if (requestRecord != null) {
                if (!TextUtils.isEmpty(requestRecord.getRequestId())) {
                    jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), requestRecord.getRequestId());
                }
                if (requestRecord.getRequestTime() != null) {
                    jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), requestRecord.getRequestTime());
                }
            }
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTodayImpTimes());
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTotalImpTimes());
            if (bean.getIsShowWithView() != null) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsShowWithView());
            }
            if (bean.getIsSameResource() != null) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsSameResource());
            }
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isSecureSettingOnFallback(AdCore.getApplication()));
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isSecureSettingOn(AdCore.getApplication()));
            jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2.hasVpnInterface());
            if (bean.getCachePrice() != null) {
                jsonObject.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePrice());
            }
            putEventData(jsonObject, bean);
            writeBidFields(jsonObject, bean, true);
            // successful and failed results are recorded under different event types
            if (ret == 200) {
                getInstance().recordAndUpload(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } else {
                getInstance().recordAndUpload(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long interval = System.currentTimeMillis() - startTime;
        if (interval > 1700295505208L) {
            System.out.println(interval + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAsync(StatisticsAdBean bean, int ret, String msg) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.execute(() -> {
            long startTime2 = System.currentTimeMillis();
            reportAdLoad(bean, ret, msg);
            long interval2 = System.currentTimeMillis() - startTime2;
            if (interval2 > 1700295505208L) {
                System.out.println(interval2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long interval = System.currentTimeMillis() - startTime;
        if (interval > 1700295505207L) {
            System.out.println(interval + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void recordEvent(String eventType, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject finalJSONObject= buildReportPayload(eventType, jsonObject);
            ConfigRepository.getInstance(AdCore.getApplication()).storeData(eventType, finalJSONObject);
            //不上传数据统计
        } catch (JSONException e) {

        }
        long interval = System.currentTimeMillis() - startTime;
        if (interval > 1700295505208L) {
            System.out.println(interval + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void recordAndUpload(String eventType, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject finalJSONObject= buildReportPayload(eventType, jsonObject);
            ConfigRepository.getInstance(AdCore.getApplication()).storeData(eventType, finalJSONObject);
            if (eventType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) || eventType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))){
                ThirdPartyUploader.getInstance().execUpload(AdCore.getApplication(), eventType, finalJSONObject);
            }
        } catch (JSONException e) {

        }
        long interval = System.currentTimeMillis() - startTime;
        if (interval > 1700295505208L) {
            System.out.println(interval + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
