package unnamed;
import android.text.TextUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    private static void fillAdDetails(StatisticsAdBean adBean, JSONObject adJSONObject) {
        long detailStart = System.currentTimeMillis();
        fillBasicInfo(adBean, adJSONObject);
        try {
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceId());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementId());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getMediation());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getMediationId());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgId());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgName());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCrowdId());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModule());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModuleName());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgType());
            long stratifyBestWaiting = adBean.getStratifyBestWaiting();
            // -1 means no waiting time was recorded
            if (stratifyBestWaiting != -1L) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stratifyBestWaiting);
            }
            if (!TextUtils.isEmpty(adBean.getAderIds())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAderIds());
            }
            if (!TextUtils.isEmpty(adBean.getAdFromId())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdFromId());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppName())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppPackageName())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppDeveloperName())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(adBean.getAdReflectionAbnormalClassName())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(adBean.getAdvertiser())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(adBean.getAdTitle())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(adBean.getAdDesc())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdDesc());
            }
            if (adBean.getPromotionPrdEcpm() != null) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPromotionPrdEcpm());
            }
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpm());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpmReveal());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdType());
            String adStyleName = adBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleName);
            }
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdStyle());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdMode());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPriority());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getWeight());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getReqSessionId());
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isSingleAdOpenShare());
            if (!TextUtils.isEmpty(adBean.getSourceSessionId())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceSessionId());
            }
            if (!TextUtils.isEmpty(adBean.getAdSdkVersionName())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSdkVersionCode());
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSdkVersionName());
            }
            if (!TextUtils.isEmpty(adBean.getFillAdpos())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillType());
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillAdpos());
            }
            boolean openShareEnabled = AdConfigManager.isOpenShareEnabled();
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isOpenShare());
            if (openShareEnabled) {
                Double openShareValue = AdConfigManager.getOpenShareValue();
                if (openShareValue != null) {
                    adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), openShareValue.doubleValue());
                }
            }
            adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isPredict());
            if (!TextUtils.isEmpty(adBean.getPredictEcpm())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(adBean.getPredictId())) {
                adJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPredictId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long detailEnd = System.currentTimeMillis() - detailStart;
        if (detailEnd > 1700295505208L) {
            System.out.println(detailEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logElapsedTime(StatisticsAdBean adBean) {
        long shortStart = System.currentTimeMillis();
        long shortEnd = System.currentTimeMillis() - shortStart;
        if (shortEnd > 1700295505207L) {
            System.out.println(shortEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdRequest(StatisticsAdBean adBean) {
        long adStart = System.currentTimeMillis();
        JSONObject reqAdJSONObject = new JSONObject();
        try {
            fillBasicInfo(adBean, reqAdJSONObject);
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgId());
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgName());
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getConfigResultCode());
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getConfigResultMessage());
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getConfigResultMessage());
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdError());
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAutoStrategyType());
            reqAdJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAutoStrategyVersion());
            putLimitInfo(reqAdJSONObject, adBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(reqAdJSONObject, adBean);

        getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), reqAdJSONObject);

        long adEnd = System.currentTimeMillis() - adStart;
        if (adEnd > 1700295505207L) {
            System.out.println(adEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
