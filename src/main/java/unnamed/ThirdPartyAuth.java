/*
 * Third-party sign-in: WeChat login and authorize answer through ResultCallback, Alipay login
 * through AlipayAuthCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;

/** 第三方授权：微信登录、支付宝登录、解除授权 */
public interface ThirdPartyAuth {

    void loginWithWeixin(Context context, ResultCallback callback);

    void loginWithAlipay(Context context, AlipayAuthCallback callback);

    void authorize(Context context, ResultCallback callback);
}
