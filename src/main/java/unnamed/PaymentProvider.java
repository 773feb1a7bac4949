/*
 * Binds an Alipay account for receiving payments and reports through the given callback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;

/** 收款账号：绑定支付宝 */
public interface PaymentProvider {

    void bindAlipay(Context context, AlipayAuthCallback callback);
}
