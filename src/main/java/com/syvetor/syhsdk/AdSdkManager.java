package com.syvetor.syhsdk;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.SdkEnvironment;
import com.syvetor.basis.componentprovider.syh.bean.FeatureFlags;
import com.syvetor.basis.net.ApiUrlBuilder;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.SettingsUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.iilIiil;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelManager;
import unnamed.DeviceRomChecker;
import unnamed.DeviceActivator;
import unnamed.AdSdkKeys;

public class AdSdkManager {

    private static final AdSdkManager INSTANCE = SingletonHolder.INSTANCE;

    private iilIiil sdk;

    private static class SingletonHolder {
        private static final AdSdkManager INSTANCE = new AdSdkManager();
    }

    private AdSdkManager() {}

    private LogConfigE[] buildLogConfigs(FeatureFlags features) {
        if (features == null) {
            return new LogConfigE[] { LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE };
        }
        List<LogConfigE> logConfigs = new ArrayList<>();
        if (features.getActive()) {
            logConfigs.add(LogConfigE.USER_TAG);
        }
        if (features.getVisible()) {
            logConfigs.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        }
        if (features.getEnabled()) {
            logConfigs.add(LogConfigE.AD_STATIST_LOG);
        }
        if (features.getLocked()) {
            logConfigs.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        }
        if (features.getPending()) {
            logConfigs.add(LogConfigE.AD_LOAD);
        }
        if (features.getReady()) {
            logConfigs.add(LogConfigE.HIGH_ECPM);
        }
        if (features.getExpired()) {
            logConfigs.add(LogConfigE.NET_REQUEST);
        }
        if (features.getHidden()) {
            logConfigs.add(LogConfigE.INNER_SENSORS_DATA);
        }
        if (features.getSelected()) {
            logConfigs.add(LogConfigE.WIND_CONTROL);
        }
        if (features.getChecked()) {
            logConfigs.add(LogConfigE.BEHAVIOR);
        }
        if (features.getMuted()) {
            logConfigs.add(LogConfigE.AD_SOURCE);
        }
        if (features.getPinned()) {
            logConfigs.add(LogConfigE.PUSH);
        }
        if (features.getArchived()) {
            logConfigs.add(LogConfigE.AD_LOADER_INTERCEPT);
        }
        LogConfigE[] logConfigArray = new LogConfigE[logConfigs.size()];
        return logConfigs.toArray(logConfigArray);
    }

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public iilIiil getSdk(@NonNull SdkEnvironment env) {
        if (sdk == null) {
            sdk = iilIiil.IlI1I1()
                    .i11iIii1I(env.appId)
                    .ilIIlliIiI(ApiUrlBuilder.isTestServer() ? 0 : (ApiUrlBuilder.isPreServer() ? 2 : 1))
                    .Il1I(AdSdkKeys.PRODUCT_ID)
                    .iIliIli1(AdSdkKeys.APP_FLAVOR)
                    .l1llll(AdSdkKeys.CSJ_APP_ID)
                    .Iii1Iii(AdSdkKeys.CSJ_APP_ID)
                    .iI11(AdSdkKeys.GDT_APP_ID)
                    .I1l1l(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .iiIlll1lIl(AdSdkKeys.KUAISHOU_APP_ID)
                    .lIIIiIl(ChannelManager.getChannel(AppContextHolder.getContext()))
                    .lIilIlI1(AdSdkKeys.BAIDU_APP_ID)
                    .lIIIiiI(AdSdkKeys.SIGMOB_APP_ID)
                    .ll1l11l(AdSdkKeys.SIGMOB_APP_KEY)
                    .i1l111II(AppContextHolder.getContext().getResources().getString(R.string.app_name))
                    .i1il1li("")
                    .IlI1I1(() -> ComponentManager.Companion.getInstance().getUserProvider().getUserId())
                    .iiIIIiiii(AdSdkKeys.MOBVISTA_APP_ID)
                    .I1IIii(AdSdkKeys.MOBVISTA_APP_KEY)
                    .I11ill(AdSdkKeys.TONGWAN_APP_KEY)
                    .l1111Ill1i(() -> ApiUrlBuilder.buildCommonParams(AppContextHolder.getContext(), false, !DeviceActivateManager.getInstance().isInitDeferred()))
                    .iiIIiI1iii(null)
                    .I11i1II(AppContextHolder.getContext().getResources().getString(R.string.app_name))
                    .lilIii(false)
                    .IilI(AdSdkKeys.WX_APP_ID)
                    .il1i1li11(AdSdkKeys.WX_MINI_PROGRAM_ID)
                    .i1llI1l(AdSdkKeys.UMENG_APP_KEY)
                    .i1IiIllii(AdSdkKeys.UMENG_CHANNEL)
                    .I1ilI(AdSdkKeys.BINGOMOBI_APP_ID)
                    .l11l1Iil(AdSdkKeys.BINGOMOBI_APP_KEY)
                    .IIlI1II(AdSdkKeys.ADTALK_APP_ID)
                    .ilIllil1li(AdSdkKeys.ADTALK_APP_KEY)
                    .I1ilI1l(AdSdkKeys.PLUTUS_APP_ID)
                    .i1il1IlIi(AdSdkKeys.PLUTUS_APP_KEY)
                    .I11Iilil1l(AdSdkKeys.HONOR_APP_ID)
                    .li1IlI(AdSdkKeys.OPPO_APP_ID)
                    .lll11li11(AdSdkKeys.VIVO_APP_ID)
                    .iliII1lii1(AdSdkKeys.XIAOMI_APP_ID)
                    .lIi11llII(AdSdkKeys.TOPON_APP_ID)
                    .l11ili(AdSdkKeys.TOPON_APP_KEY)
                    .I1ilIi11l1(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .lI1IlIi1I(AdSdkKeys.GROMORE_APP_ID)
                    .l11i(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .IIIl1l(env.productId)
                    .i1liiIi(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .l1IIIlliI(DebugUtils.isDebug())
                    .IliII1Ii1l(true)
                    .IiIl(AdStatistics.class)
                    .Iil1l(SettingsUtils.isSpecialRom())
                    .illiii1IIl(SettingsUtils.isAppAbsent() ? 1 : 0)
                    .ilIlI11i(0)
                    .I111l(SettingsUtils.getStringList())
                    .II1liiI(new DeviceActivator())
                    .lilll1(env.channel)
                    .iIIlllI1(DeviceRomChecker.getBrandKey(AppContextHolder.getContext()))
                    .iIlI1II1i1(DeviceRomChecker.getBrandTag())
                    .lIil1(DeviceRomChecker.getAllowedBrands())
                    .IilI1lll(buildLogConfigs(env.featureFlags))
                    .Iil1liIIi();
        }
        return sdk;
    }

}
