/*
 * Starts third-party sign-in through Weixin or Alipay, served by one lazily created singleton that
 * implements three interfaces. Each entry point first turns the given context into an Activity. If
 * that fails, it falls back to the top activity on the stack, and it returns silently when neither
 * exists. login checks Weixin availability, tells the caller the chosen login style and passes
 * cancel or error from the Weixin flow on to the caller's onError.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.componentprovider.account.other.LoginCallback;
import com.syvetor.basis.utils.ActivityStackTracker;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.vipgift.StringDecoder;

public class ThirdPartyLoginManager implements ThirdPartyAuth, PaymentProvider, AccountBinder {

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization ensures it is created once even across threads.
     */
    private static class SingletonHolder {
        private static final ThirdPartyLoginManager instance = new ThirdPartyLoginManager();
    }

    public static ThirdPartyLoginManager getInstance() {
        return SingletonHolder.instance;
    }

    private ThirdPartyLoginManager() {
    }

    @Override
    public void loginWithWeixin(Context context, ResultCallback callback) {
        // A null context ends the call without touching the callback, so the caller hears nothing
        // back.
        if (context == null) return;
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            // Used when the context is not backed by an activity.
            activity = ActivityStackTracker.getInstance().getTopActivity();
            if (activity == null) return;
        }
        // Missing Weixin support is reported through onError before any login screen starts.
        if (!AppContextHolder.isWeixinAvailable(activity)) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        SocialLoginHelper.fetchUserInfo(activity, callback);
    }

    @Override
    public void loginWithAlipay(Context context, AlipayAuthCallback callback) {
        if (context == null) return;
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackTracker.getInstance().getTopActivity();
            if (activity == null) return;
        }
        // Same early error path as Weixin, based on the Alipay support check.
        if (!AppContextHolder.isAlipaySupported()) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AlipayLogin.login(activity, callback);
    }

    @Override
    public void authorize(Context context, ResultCallback callback) {
        if (context == null) return;
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackTracker.getInstance().getTopActivity();
            if (activity == null) return;
        }
        // Hands the resolved activity and callback to SocialLoginHelper.logout, with no
        // availability check first.
        SocialLoginHelper.logout(activity, callback);
    }

    @Override
    public void bindAlipay(Context context, AlipayAuthCallback callback) {
    }

    @Override
    public void login(String appId, Context context, @Nullable LoginCallback callback) {
        // When Weixin is unavailable nothing happens, so the callback gets neither a login style
        // nor an error.
        if (AppContextHolder.isWeixinAvailable(context))
        {
            if (callback != null) {
                callback.onLoginStyle(LoginCallback.LOGIN_STYLE.WEIXIN);
            }
            // onResult only runs the listener's own handling. The caller's callback hears of
            // cancel and error but gets no success call from this class.
            loginWithWeixin(context, new LoginResultListener()
            {
                @Override
                public void onResult(ResultData resultData)
                {
                    super.onResult(resultData);
                }

                @Override
                public void onCancel()
                {
                    super.onCancel();
                    // callback may be null, so each use is guarded.
                    if (callback != null) {
                        callback.onError();
                    }
                }

                @Override
                public void onError(String error)
                {
                    super.onError(error);
                    if (callback != null) {
                        callback.onError();
                    }
                }
            });
        }
    }
}
