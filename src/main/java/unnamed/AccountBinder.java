/*
 * Single-method contract that logs in with an app id and reports the outcome through
 * LoginCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.other.LoginCallback;

/** 按可用的方式登录并绑定账号 */
public interface AccountBinder {

    void login(String appId, Context context, LoginCallback callback);
}
