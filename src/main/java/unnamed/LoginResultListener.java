/*
 * Sign-in callback that only logs each outcome: the open id on a result, a note on cancel, and a
 * warning with the error text on failure.
 */
package unnamed;

/** 第三方登录结果的默认处理：只记日志，子类在其上加自己的处理 */
public class LoginResultListener implements ResultCallback {

    private static final String TAG = "LoginResultListener";

    @Override
    public void onResult(ResultData resultData) {
        // A null result logs "login result: null" instead of throwing.
        AppLogger.logInfo(TAG, "login result: " + (resultData != null ? resultData.openId : null));
    }

    @Override
    public void onCancel() {
        AppLogger.logInfo(TAG, "login cancelled");
    }

    @Override
    public void onError(String error) {
        AppLogger.logWarn(TAG, "login failed: " + error);
    }
}
