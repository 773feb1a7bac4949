/*
 * Base class for ad loaders that records ad statistics. It turns another loader's price and source
 * type into integer-coded parameters, parses string prices into the shared ecpm field and fills
 * mStatisticsAdBean with advertiser details and bid-record parameters for the Baidu SDK. parseEcpm
 * writes ecpm and getEcpmDescription reads it along with isBiddingProperty, so the description
 * reflects the last parse. setAdvertisersEvent relies on the subclass hook loadAdvertiserInfo to
 * supply an object whose fields are read by reflection. Show failures are reported in the richest
 * form the listener type accepts.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 记录广告统计数据的加载器基类
 */
abstract class AbstractAdLoaderWithStats extends AdLoader {

    /**
     * 价格未设置默认值
     */
    private static final double PRICE_UNSET = Double.MIN_VALUE;
    /**
     * 广告价格
     */
    private double ecpm = PRICE_UNSET;
    /**
     * 价格未知
     */
    private static final double PRICE_UNKNOWN = -1.0;
    /**
     * 价格格式错误
     */
    private static final double PRICE_ERROR = -2.0;

    /**
     * Passes every argument unchanged to AdLoader; ecpm stays at PRICE_UNSET until parseEcpm is
     * first called.
     */
    public AbstractAdLoaderWithStats(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adUnitId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, adUnitId);
    }

    /**
     * 将广告来源类型、ecpm等信息放入参数表
     */
    protected HashMap<String, Object> buildLoaderParams(AdLoader adLoader) {
        // Returns an empty map when adLoader is null; otherwise it holds two entries: the price in
        // hundredths and a numeric code for the source type.
        long startTime = System.currentTimeMillis();
        HashMap<String, Object> params= new HashMap<>();
        if(adLoader != null) {
            // The price is multiplied by 100 and the cast truncates toward zero, so 0.5 becomes 50
            // and 0.125 becomes 12.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) (adLoader.getEcpm() * 100));
            // getSource() must not be null here, but adType may be: each constant is the receiver
            // of equals, so a null type falls through to the final branch.
            String adType = adLoader.getSource().getSourceType();
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else {
                // Any source type that matches none of the six constants, including null, is coded
                // as 10; codes 6 to 8 are never produced.
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }
        }
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1700295504737L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return params;
    }




    /**
     * 是否是bidding方式返回的价格
     */
    final boolean isBiddingProperty() {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        // property and PROPERTY_BIDDING are inherited from AdLoader, so the result follows
        // whatever the base class set for this loader.
        if (property == PROPERTY_BIDDING) {
            result = true;
        }
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1700295504737L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 解析广告价格字符串到double数值（除以100）
     */
    final double parseEcpm(@Nullable String ecpm) {
        long startTime = System.currentTimeMillis();
        double result;
        // Null or empty input marks the price as unknown (-1.0); a whitespace-only string is not
        // empty and reaches the parse instead.
        if (ecpm == null || ecpm.isEmpty()) {
            this.ecpm = PRICE_UNKNOWN;
            result = -1.0;
        } else {
            try {
                this.ecpm = Double.parseDouble(ecpm);
                // The input is read in hundredths, so "250" gives 2.5.
                this.ecpm /= 100;
            } catch (Exception e) {
                // A string that Double.parseDouble rejects, such as "abc" or "  ", stores -2.0,
                // and that value is also returned.
                this.ecpm = PRICE_ERROR;
            }
            result = this.ecpm;
        }
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1700295504737L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // Always reports support, so the framework treats every subclass as able to compute its
        // own eCPM.
        boolean result = true;
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1700295504737L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    final String getEcpmDescription() {
        long startTime = System.currentTimeMillis();
        String result = null;
        // Picks one of four texts: unknown price (-1.0), price never parsed split by bidding or
        // not, and a final text shared by real prices and the -2.0 error value.
        result = ecpm == PRICE_UNKNOWN ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (ecpm == PRICE_UNSET ? (isBiddingProperty() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1700295504737L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    protected void notifyShowFailed(int errCode, String errMsg) {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            // IAdListener2 receives the code and message wrapped in ErrorInfo.
            if (adListener instanceof IAdListener2) {
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(errCode, errMsg));
            } else {
                // A plain IAdListener gets the no-argument callback, so errCode and errMsg are
                // dropped; a null listener gets nothing.
                adListener.onAdShowFailed();
            }
        }
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1700295504737L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 构建百度的RequestParameters.Builder对象，附加竞价记录中的自定义扩展参数
     */
    protected RequestParameters.Builder buildBaiduRequestParameters() {
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The bid-record parameters are looked up by position type and by whether this loader
        // bids, and the result may be null.
        ArrayMap<String, String> params = BidRecordManager.getInstance().getBaiduParams(positionType, isBiddingProperty());

        AppLogger.logVerboseLong(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + isBiddingProperty() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString(): ""));
        if(params != null) {
            // Four custom extensions are added, each value read from params by key; a key that is
            // absent passes a null value to addCustExt.
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})));

            // The whole parameter map's string form is kept on the statistics bean, so the sent
            // values can be matched to later statistics.
            mStatisticsAdBean.setCsjRequestId(params.toString());
        }
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1700295504737L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returned unbuilt, even when no parameters were found, so the caller can add its own
        // settings before build().
        return builder;
    }


    /**
     * 将对象的所有声明字段拼接成字符串
     */
    protected String dumpObjectFields(Object object){
        long startTime = System.currentTimeMillis();
        String result = null;
        // object must not be null, since getClass() is called on it directly.
        Class<?> objectClass = object.getClass();
        StringBuilder result1 = new StringBuilder();
        // This system property value is used as the separator after the class name and after each
        // field; if the property is unset, "null" is appended.
        String propertyValue = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        result1.append(objectClass.getName());
        result1.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        result1.append(propertyValue);
        //获取该类的所有属性
        Field[] fields = objectClass.getDeclaredFields();
        //循环遍历
        for (Field field : fields) {
            //取消访问检查，使私有字段也可以读取
            field.setAccessible(true);
            // Only fields declared by the object's own class are listed, static ones included;
            // inherited fields are not.
            result1.append("  ");
            //获取属性名
            String name = field.getName();
            result1.append(name);
            result1.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            //获取属性值
            Object value = null;
            try {
                // If reading fails, value stays null and is appended as "null", so one unreadable
                // field does not stop the dump.
                value = field.get(object);
            } catch (IllegalAccessException e) {
            }
            result1.append(value);
            result1.append(propertyValue);
        }
        result1.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        result = result1.toString();
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1700295504737L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Default hook returning null, which makes setAdvertisersEvent skip the reflective read;
     * subclasses override it to return the SDK ad object, and it may throw.
     */
    protected Object loadAdvertiserInfo() throws Throwable{
        long startTime = System.currentTimeMillis();
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1700295504737L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 存储广告主信息
     */
    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        String adName = null,adTitle=null, adContent =null, adAppName=null, adDeveloperName=null;
        Object info = null;
        try {
            // Any Throwable from the hook is logged and swallowed, leaving info null so the bean
            // fields are cleared below.
            info = loadAdvertiserInfo();
        } catch (Throwable e) {
            AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (info != null) {
            // Six fields are read by name from the returned object; the local names do not match
            // their final use, so follow the assignments below rather than the names.
            ReflectUtils reflectUtils = ReflectUtils.reflect(info);
            Object adtitle = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object addescription = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object adappName = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object adPackName = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object addername = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object adpackagename = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            // Each value is kept only if it is a String; any other type or a missing value leaves
            // the target null.
            if (adtitle instanceof String) {
                adName = (String) adtitle;
            }
            if (addescription instanceof String) {
                adTitle = (String) addescription;
            }
            if (adappName instanceof String) {
                adContent = (String) adappName;
            }
            if (adPackName instanceof String) {
                adAppName = (String) adPackName;
            }
            if (addername instanceof String) {
                adDeveloperName = (String) addername;
            }
            // adpackagename is only logged, without a type check, and is never stored on the bean.
            AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adTitle + StringDecoder.decode(new byte[]{}, new byte[]{}) + adContent + StringDecoder.decode(new byte[]{}, new byte[]{}) + adAppName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adDeveloperName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adpackagename);
        }
        // These setters run even when info is null, so a failed or empty lookup overwrites earlier
        // advertiser values with null.
        mStatisticsAdBean.setAdAppName(adContent);
        mStatisticsAdBean.setAdAppDeveloperName(adDeveloperName);
        mStatisticsAdBean.setAdAppPackageName(adAppName);
        mStatisticsAdBean.setAdDesc(adTitle);
        mStatisticsAdBean.setAdTitle(adName);
        long dur = System.currentTimeMillis() - startTime;
        if (dur > 1700295504737L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 调试时把提示以 Toast 显示出来（正式包只记日志） */
    protected void debugToast(String message) {
        // Shows nothing unless AdCore reports debug mode; Toast needs a thread with a Looper, so
        // call this from the main thread.
        if (com.telmeno.core.adcore.core.AdCore.isDebug()) {
            android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
