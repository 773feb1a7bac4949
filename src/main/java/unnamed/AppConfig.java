package unnamed;

import com.blankj.utilcode.util.MetaDataUtils;

/**
 * Keys of outside services that the install is packed with (manifest meta-data).
 */
public final class AppConfig {
    /** App id of the Baidu news content; empty when the install carries none. */
    public static final String BAIDU_NEWS_APP_ID = MetaDataUtils.getMetaDataInApp("BAIDU_NEWS_APP_ID");

    private AppConfig() {
    }
}
