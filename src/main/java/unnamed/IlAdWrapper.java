/*
 * A queued ad request: callers read its placement id, check whether it runs, add listeners and
 * resume it.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener2;

/**
 * 排队请求的广告（AdRequestQueue 按广告位排队）：AdWrapper 实现
 */
public interface IlAdWrapper {

    String getPlacementId();

    boolean isRunning();

    void addListener(IAdListener2 listener);

    void resume();
}
