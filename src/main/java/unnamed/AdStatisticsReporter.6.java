package unnamed;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsEventBean;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    private static void fillBasicInfo(StatisticsAdBean statisticsAdBean, JSONObject eventParams) {
        long time = System.currentTimeMillis();
        try {
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPositionId());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosId());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosDbId());
            String vAdPosId = statisticsAdBean.getvAdPosId();
            // Prefer the virtual ad position when one is set
            if(TextUtils.isEmpty(vAdPosId)) {
                eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosId());
                eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosName());
            }else {
                eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vAdPosId);
                eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getvAdPosName());
            }
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosName());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPositionType());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPositionTypeName());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getShowLimit());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getEcpmLimit());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getConfigInfo());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCore.getInstance().getCoreInfo());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLoadMode());
            if (!TextUtils.isEmpty(statisticsAdBean.getCsjRequestId())) {
                eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPlacementRequestId())) {
                eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementRequestId());
            }
            IUserService userService = ServiceLocator.getService(IUserService.class);
            if (userService != null) {
                WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                if (wxUserInfo != null) {
                    String currentIp = wxUserInfo.getCurrentIp();
                    String currentCity = wxUserInfo.getCurrentCity();
                    eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentIp);
                    eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
                }
            }
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long timePass = System.currentTimeMillis() - time;
        if(timePass > 1700295505208L) {
            System.out.println(timePass + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static void reportAdStats(StatisticsAdBean statisticsAdBean){
        long time = System.currentTimeMillis();
        if(statisticsAdBean == null){
            long l = System.currentTimeMillis() - time;
            if(l > 1700295505208L){
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject eventParams = new JSONObject();
        putAdBeanFields(statisticsAdBean, eventParams);
        putEventData(eventParams,statisticsAdBean);
        AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), eventParams);
        long l = System.currentTimeMillis() - time;
        if(l > 1700295505208L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdDetail(StatisticsAdBean statisticsAdBean){
        long time = System.currentTimeMillis();
        if(statisticsAdBean == null){
            long l = System.currentTimeMillis() - time;
            if(l > 1700295505208L){
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject eventParams = new JSONObject();
        try {
            putAdBeanFields(statisticsAdBean, eventParams);
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdpoolAdposId());
            }
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdClickTake());
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isInstall());
            if (statisticsAdBean.getIsCilckSame() != null) {
                eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsCilckSame());
            }
            putEventData(eventParams,statisticsAdBean);
            AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), eventParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - time;
        if(l > 1700295505208L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyPositionLimits(StatisticsAdBean statisticsAdBean, PositionConfigBean positionConfigBean){
        long time = System.currentTimeMillis();
        if(!TextUtils.isEmpty(positionConfigBean.getLimitStg())){
            AdLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigBean.getLimitStg());
            statisticsAdBean.setLimitStg(positionConfigBean.getLimitStg());
            statisticsAdBean.setLimitType(7);
        }else {
            statisticsAdBean.setLimitType(0);
        }
        if(positionConfigBean.getLimitAdId() != null && positionConfigBean.getLimitAdId().size() > 0){
            if(AdCore.isDebug()) {
                AdLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfigBean.getLimitAdId()));
            }
            statisticsAdBean.setLimitAdId(positionConfigBean.getLimitAdId());
        }
        if(positionConfigBean.getLimitPlatform() != null && positionConfigBean.getLimitPlatform().size() > 0){
            if(AdCore.isDebug()) {
                AdLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfigBean.getLimitPlatform()));
            }
            statisticsAdBean.setLimitPlatform(positionConfigBean.getLimitPlatform());
        }
        long lastStgAdLimitTime = System.currentTimeMillis() - time;
        if(lastStgAdLimitTime > 1700295505208L){
            System.out.println(lastStgAdLimitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private static void putLimitInfo(JSONObject eventParams, StatisticsAdBean statisticsAdBean) throws JSONException {
        long time = System.currentTimeMillis();
        if(!TextUtils.isEmpty(statisticsAdBean.getLimitStg())){
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitStg());
        }
        if(statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size() > 0){
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitAdId());
        }
        if(statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size() > 0){
            eventParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitPlatform());
        }
        long l = System.currentTimeMillis() - time;
        if(l > 1700295505207L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportSerializedBean(StatisticsEventBean serializedBean){
        long time = System.currentTimeMillis();
        String jsonStr = JSON.toJSONString(serializedBean, new JsonAnnotationFilter(serializedBean.getClass()), new SerializerFeature[0]);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long lastStgAdLimitTime = System.currentTimeMillis() - time;
        if(lastStgAdLimitTime > 1700295505207L){
            System.out.println(lastStgAdLimitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdStatsDefault(StatisticsAdBean statisticsAdBean){
        long time = System.currentTimeMillis();
        if(statisticsAdBean == null){
            long timePass = System.currentTimeMillis() - time;
            if(timePass > 1700295505208L){
                System.out.println(timePass + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject eventParams = new JSONObject();
        putAdBeanFields(statisticsAdBean, eventParams);
        putEventData(eventParams,statisticsAdBean);
        AdStatisticsReporter.getInstance().recordAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), eventParams);
        long timePass = System.currentTimeMillis() - time;
        if(timePass > 1700295505208L){
            System.out.println(timePass + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
