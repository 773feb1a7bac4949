/*
 * Callback for a position config load, giving the parsed config on success or an error code and
 * message on failure.
 */
package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/**
 * 广告位策略配置的加载结果
 */
public interface AdLoadCallback {

    void onSuccess(PositionConfigBean configBean);

    void onFail(int errorCode, String message);
}
