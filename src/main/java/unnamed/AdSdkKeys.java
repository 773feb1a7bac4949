/*
 * Holds the product, ad-network, statistics and WeChat identifiers as static final strings. Each
 * one is produced by StringDecoder.decode from a pair of byte arrays when the class is first
 * initialised. Once the class has loaded, the values cannot change at runtime.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 广告 SDK 初始化用的产品标识与各广告网络、统计、微信的账号 id/key（AdSdkManager.getSdk）
 */
public final class AdSdkKeys {

    /**
     * Every decode call runs during class initialisation, so a decoder failure surfaces as an
     * ExceptionInInitializerError on first access to any field.
     */
    public static final String PRODUCT_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_FLAVOR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CSJ_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String GDT_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KUAISHOU_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String BAIDU_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Some networks, such as Sigmob, Mobvista, Bingomobi, Adtalk, Plutus and TopOn, have both an
     * id and a key here, while the others have a single id.
     */
    public static final String SIGMOB_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SIGMOB_APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MOBVISTA_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MOBVISTA_APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TONGWAN_APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String WX_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String WX_MINI_PROGRAM_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String UMENG_APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String UMENG_CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String BINGOMOBI_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String BINGOMOBI_APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ADTALK_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ADTALK_APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PLUTUS_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PLUTUS_APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String HONOR_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String OPPO_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String VIVO_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String XIAOMI_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TOPON_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TOPON_APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String GROMORE_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Private, so the class is never instantiated and all access goes through the static fields.
     */
    private AdSdkKeys() {
    }
}
