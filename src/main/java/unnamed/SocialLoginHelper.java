/*
 * Wraps Umeng's UMShareAPI for WeChat. logout removes the stored WeChat authorization, and
 * fetchUserInfo requests the user's profile and copies selected fields into a ResultData. Both
 * calls are asynchronous, and the outcome reaches the given ResultCallback through onResult,
 * onError or onCancel. Every listener method does nothing when the callback is null, and onStart
 * is ignored in both.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import com.syvetor.vipgift.StringDecoder;

/**
 * 社交登录辅助类
 * 提供微信授权相关功能
 */
public class SocialLoginHelper {

    /**
     * 登出当前登录用户
     *
     * @param activity 宿主Activity
     * @param callback 结果回调
     */
    public static void logout(final Activity activity, final ResultCallback callback) {
        // Success reports null data because removing the authorization returns nothing the caller
        // needs.
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                if (callback != null) {
                    // The caller only gets a fixed decoded message; the action code and throwable
                    // are dropped, unlike in fetchUserInfo.
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                // A cancelled logout is reported separately from an error, so callers can tell the
                // two apart.
                if (callback != null) callback.onCancel();
            }
        });
    }

    /**
     * 获取微信用户信息
     *
     * @param activity 宿主Activity
     * @param callback 结果回调
     */
    public static void fetchUserInfo(final Activity activity, final ResultCallback callback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (callback != null) {
                    ResultData data = new ResultData();
                    // Each field is read with a decoded key, and Map.get leaves a field null when
                    // its key is absent rather than failing.
                    data.openId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.unionId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.nickname = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.gender = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.city = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.province = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.country = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.headImageUrl = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.language = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.accessToken = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.refreshToken = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The callback receives the filled ResultData only after every field has been
                    // copied.
                    callback.onResult(data);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (callback != null) {
                    // The message joins a decoded prefix, the action code i, a decoded separator
                    // and the throwable's message, with an empty string when no throwable is
                    // given. For code 2 and message "timeout", it is the prefix, "2", the
                    // separator, then "timeout".
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + (throwable != null ? throwable.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                // A cancelled authorization reaches onCancel, not onError, so callers can tell it
                // apart from a failure.
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

}
