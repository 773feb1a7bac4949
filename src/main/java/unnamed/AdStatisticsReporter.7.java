package unnamed;
import android.text.TextUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    public static void reportAdStats(StatisticsAdBean statisticsAdBean, long stg_expend, long platform_expend, long show_expend){
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            fillBasicInfo(statisticsAdBean,jsonObject);
            writeBidFields(jsonObject, statisticsAdBean,true);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgType());
            int fillCount = statisticsAdBean.getFillCount();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fillCount);
            if (fillCount ==0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            }else{
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpm());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpmReveal());
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getWeight());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStratifyBestWaiting());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),stg_expend);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),platform_expend);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),show_expend);

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isUseLocalStg());
            if (!TextUtils.isEmpty(statisticsAdBean.getFetchLocalStgReason())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFetchLocalStgReason());
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCacheSourceId());
            if (statisticsAdBean.getCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePlacementPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCurrentPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCurrentSourceId());
            if (statisticsAdBean.getCurrentPlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCurrentPlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCurrentPlacementPriority());
            if(statisticsAdBean.getCacheTake() > 0){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCacheTake());
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitType());
            if(!TextUtils.isEmpty(statisticsAdBean.getLimitStg())){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitStg());
            }

            if(statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size()>0){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitAdId());
            }
            if(statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size()>0){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitPlatform());
            }

            if(!TextUtils.isEmpty(statisticsAdBean.getMSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getMSessionId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPreloadType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isPredict());
            if(!TextUtils.isEmpty(statisticsAdBean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictEcpm());
            }
            if(!TextUtils.isEmpty(statisticsAdBean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictId());
            }

            if (statisticsAdBean.getHasAutoConfig() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getHasAutoConfig());
            }
            if (statisticsAdBean.getCachePrice() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePrice());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),statisticsAdBean.getConfigWtfFillCount());
            if (statisticsAdBean.getHasAutoConfig() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),statisticsAdBean.getHasAutoConfig());
            }

            putLimitInfo(jsonObject,statisticsAdBean);
            putEventData(jsonObject, statisticsAdBean);

            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1700295505207L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdRequest2(StatisticsAdBean statisticsAdBean, int num){
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1700295505208L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            putAdBeanFields(statisticsAdBean,jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), num);

            putEventData(jsonObject,statisticsAdBean);
            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1700295505208L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 激励
     */
    public static void reportAdReward(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1700295505208L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            putAdBeanFields(statisticsAdBean,jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRewardTake());
            if(statisticsAdBean.getIsShowWithView() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsShowWithView());
            }

            putEventData(jsonObject, statisticsAdBean);

            getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1700295505208L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
