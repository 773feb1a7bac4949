/*
 * Builds Sensors Analytics event properties for an activity page and records them as one tracked
 * event. Each public track method starts from buildProperties, which adds product price and period
 * figures when a MemberGoods is given and always adds the daily count. The method then writes its
 * own integer code and a fixed second value, adds the page entry if it is non-empty, and passes
 * the object to sendTrack. Every property name and the event name come from StringDecoder.decode.
 * A JSONException in a track method ends it before sendTrack, so nothing is recorded for that
 * call.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.model.UserDataResponse.MemberInfo.MemberGoods;
import com.syvetor.drama.model.UserDataResponse.MemberInfo.UserMemberInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策埋点工具类
 */
public class ActivityTracker {

    //活动页入口
    public static final String activityPageEntryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 弹窗按钮点击
     * @param activityPageEntry 活动页入口
     * @param popName 弹窗名称
     * @param popButton 按钮名称
     */
    public static void trackPopButtonClick(String activityPageEntry,String popName,String popButton) {
        try{
            // Passing null skips all product fields, so the only property here so far is the daily
            // count.
            JSONObject properties = buildProperties(null);
            // Every event goes out under one event name in sendTrack, so this integer (54 here) is
            // what tells the event kinds apart.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),54);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}) ,StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),popName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),popButton);
            // Runs after the fixed properties; an empty or null entry just leaves the key out
            // rather than failing.
            putActivityPageEntry(properties, activityPageEntry);
            sendTrack(properties);
        }catch (JSONException jsonException){

        }
    }

    /**
     * @param activityPageEntry 活动页入口
     */
    public static void trackAwardPageOpen(String activityPageEntry) {
        try{
            JSONObject properties = buildProperties(null);
            // Same shape as the pop-button event, but with code 55 and no popup fields.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),55);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}) ,StringDecoder.decode(new byte[]{}, new byte[]{}));
            putActivityPageEntry(properties, activityPageEntry);
            sendTrack(properties);
        }catch (JSONException jsonException){

        }
    }



    //商品埋点
    public static void trackGoodPurchase(String activityPageEntry, MemberGoods goodConfig) {
        try{

            // With a MemberGoods the object already holds the price, duration, unit price,
            // timeliness, pay times and merchant fields before the code 2 is added.
            JSONObject properties = buildProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),2);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}) ,StringDecoder.decode(new byte[]{}, new byte[]{}));
            putActivityPageEntry(properties, activityPageEntry);
            sendTrack(properties);
        }catch (JSONException jsonException){

        }
    }
    //商品埋点
    public static void trackGoodSupplierReturn(String activityPageEntry, MemberGoods goodConfig, String supplierReturnDetail) {
        try{

            JSONObject properties = buildProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),4);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}) ,StringDecoder.decode(new byte[]{}, new byte[]{}));
            putActivityPageEntry(properties, activityPageEntry);
            // The detail is added last and only when non-empty, so a return event without detail
            // still reaches sendTrack.
            putSupplierReturnDetail(properties, supplierReturnDetail);
            sendTrack(properties);

        }catch (JSONException jsonException){

        }
    }

    private static void putSupplierReturnDetail(JSONObject jsonObject,String supplierReturnDetail) throws JSONException{
        // A null object or a null or empty detail leaves the properties unchanged.
        if(jsonObject!=null && !TextUtils.isEmpty(supplierReturnDetail)){
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),supplierReturnDetail);
        }
    }

    /**
     * 商品浏览
     * @param activityPageEntry 活动页入口
     * @param goodConfig MemberGoods
     */
    public static void trackGoodView(String activityPageEntry, MemberGoods goodConfig){
        try{
            JSONObject properties = buildProperties(goodConfig);
            // Product view uses code 3 and carries the same product fields as the purchase event.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),3);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}) ,StringDecoder.decode(new byte[]{}, new byte[]{}));
            putActivityPageEntry(properties, activityPageEntry);
            sendTrack(properties);
        }catch (JSONException jsonException){

        }
    }


    /**
     *页面浏览
     * @param activityPageEntry 活动页入口
     */
    public static void trackPageView(String activityPageEntry){
        try{
            JSONObject properties = buildProperties(null);
            // Page view uses code 1 and carries no product fields.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),1);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}) ,StringDecoder.decode(new byte[]{}, new byte[]{}));
            putActivityPageEntry(properties, activityPageEntry);
            sendTrack(properties);
        }catch (JSONException jsonException){

        }
    }

    /**
     * Declares JSONException because put with a double rejects NaN or infinite values, which a raw
     * firstPeriod could hold.
     */
    public static JSONObject buildProperties(MemberGoods memberGoods) throws JSONException {
        //埋点 神策
        JSONObject properties = new JSONObject();
        if(memberGoods!=null){
            // A non-numeric price string makes the BigDecimal constructor throw, so that one field
            // is skipped, the trace is printed and building continues.
            if(!TextUtils.isEmpty(memberGoods.firstPrice)){
                try {
                    BigDecimal bigDecimal = new BigDecimal(memberGoods.firstPrice);
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bigDecimal);
                }catch (NumberFormatException numberFormatException){
                    numberFormatException.printStackTrace();
                }
            }
            //周期类型为 2 时按天计，换算为小时，否则不变
            double duration = 0;
            // For type 2 the period is divided by 24 and rounded half-up to two places: 36 gives
            // 1.50, 50 gives 2.0833 rounded to 2.08.
            if(memberGoods.firstPeriodType == 2 ){
                try {
                    duration = new BigDecimal(memberGoods.firstPeriod)
                            .divide(new BigDecimal(24),2, RoundingMode.HALF_UP)//四舍五入保留两位小数

                            .doubleValue();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                // Any other period type is copied unchanged, so 36 stays 36.0.
                duration = memberGoods.firstPeriod;
            }
            // The duration key is written for every product, even when conversion failed and the
            // value is 0.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            if(!TextUtils.isEmpty(memberGoods.unitPrice)) {
                try {
                    BigDecimal bigDecimal = new BigDecimal(memberGoods.unitPrice);
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bigDecimal);
                }catch (NumberFormatException numberFormatException){
                    numberFormatException.printStackTrace();
                }
            }
            // Timeliness follows the same rule as the prices: parsed as a BigDecimal, skipped if
            // not numeric.
            if(!TextUtils.isEmpty(memberGoods.timeliness)){
                try {
                    BigDecimal bigDecimal = new BigDecimal(memberGoods.timeliness);
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bigDecimal);
                }catch (NumberFormatException numberFormatException){
                    numberFormatException.printStackTrace();
                }
            }
            // Pay times come from the shared DataCenter instance and are added only once member
            // info is loaded there.
            UserMemberInfo userMemberInfo = DataCenter.Companion.getInstance().getUserMemberInfo();
            if(userMemberInfo!=null){
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userMemberInfo.payTimes);
            }

            // Written without an emptiness check; Android's JSONObject removes the key when the
            // value is null, so a null name leaves it absent.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),memberGoods.commodityName);
            // Merchant id and merchant subject name are each added only when non-empty.
            if(!TextUtils.isEmpty(memberGoods.mchid)){
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),memberGoods.mchid);
            }
            if(!TextUtils.isEmpty(memberGoods.merchantSubjectName)){
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),memberGoods.merchantSubjectName);
            }
        }

        // Added for every event, with or without a product, and after the product fields.
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppPreferences.INSTANCE.getDailyCount());

        return properties;
    }

    /**
     * 弹窗展示
     * @param activityPageEntry 活动页入口
     * @param popName 弹窗名称
     */
    public static void trackPopShow(String activityPageEntry,String popName) {
        try{
            JSONObject properties = buildProperties(null);
            // Popup show uses code 53 and also records the popup name, without a button name.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),53);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}) ,StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),popName);
            putActivityPageEntry(properties, activityPageEntry);
            sendTrack(properties);
        }catch (JSONException jsonException){

        }
    }

    /**
     * 发送埋点
     */
    private static void sendTrack(JSONObject properties) {
        // The shared SensorsDataAPI instance records the event under one decoded event name for
        // every track method.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if(DebugUtils.isDebug()){
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String logText = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }


   public static void trackPageEvent51(String activityPageEntry) {
        try{
            JSONObject properties = buildProperties(null);
            // Code 51 with no product or popup fields; otherwise built like the page view event.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),51);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}) ,StringDecoder.decode(new byte[]{}, new byte[]{}));
            putActivityPageEntry(properties, activityPageEntry);
            sendTrack(properties);
        }catch (JSONException jsonException){

        }
    }

    private static void putActivityPageEntry(JSONObject jsonObject,String  activityPageEntry ) throws JSONException{
        // Skips a null object or a null or empty entry, so callers may pass either without
        // checking.
        if(jsonObject!=null && !TextUtils.isEmpty(activityPageEntry)){
            jsonObject.put(activityPageEntryKey,activityPageEntry);
        }
    }
}
