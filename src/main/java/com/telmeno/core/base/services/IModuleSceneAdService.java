/*
 * The host app's settings and environment as the ad SDK sees them, looked up through
 * ServiceLocator. DefaultService answers when the host registers nothing: it takes the process
 * Application from Utils, production net mode, the SDK's own version and debug flag, the package
 * name as product id, no device-id overrides or login callback, no event filter, and passes
 * tracked events to ThirdPartyUploader.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.CoreConstants;
import com.telmeno.core.statistics.third_party.ThirdPartyUploader;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/** 广告 SDK 模块对外的配置与环境 */
public interface IModuleSceneAdService {

    Application getApplication();

    /** 0 正式服，其他为测试服 */
    int getNetMode();

    int getSDKVersionCode();

    String getSDKVersionName();

    String getPrdId();

    boolean isDebug();

    boolean isOnlyPreInit();

    boolean isDisableAndroidId();

    String getMidInfoDeviceId();

    /** 宿主的微信登录回调；没有时为 null */
    Object getWxLoginCallback();

    /** 只上传这些事件；空表示不过滤 */
    List<String> getFilterUploadEventList();

    /** 把事件转给宿主的第三方统计 */
    void trackEvent(String event, JSONObject properties);

    /** 宿主没有注册实现时使用：取进程的 Application，其余用 SDK 自身的默认值 */
    class DefaultService implements IModuleSceneAdService {

        @Override
        public Application getApplication() {
            // Any exception from Utils.getApp becomes null, so callers such as getPrdId and
            // trackEvent must handle a null Application.
            try {
                return Utils.getApp();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public int getNetMode() {
            // Zero selects the production server under the interface's rule.
            return 0;
        }

        @Override
        public int getSDKVersionCode() {
            return CoreConstants.versionCode;
        }

        @Override
        public String getSDKVersionName() {
            // The version code as text, for example 123 gives "123".
            return String.valueOf(CoreConstants.versionCode);
        }

        @Override
        public String getPrdId() {
            Application app = getApplication();
            // Empty when no Application is available.
            return app != null ? app.getPackageName() : "";
        }

        @Override
        public boolean isDebug() {
            return CoreConstants.DEBUG;
        }

        @Override
        public boolean isOnlyPreInit() {
            return false;
        }

        @Override
        public boolean isDisableAndroidId() {
            return false;
        }

        @Override
        public String getMidInfoDeviceId() {
            return null;
        }

        @Override
        public Object getWxLoginCallback() {
            return null;
        }

        @Override
        public List<String> getFilterUploadEventList() {
            return Collections.emptyList();
        }

        @Override
        public void trackEvent(String event, JSONObject properties) {
            // The Application passed on may be null when getApplication failed.
            ThirdPartyUploader.getInstance().execUpload(getApplication(), event, properties);
        }
    }
}
