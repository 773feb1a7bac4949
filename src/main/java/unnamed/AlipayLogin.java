/*
 * Runs an Alipay authorization login by fetching an encoded auth string from AccountApi, decoding
 * it and running it through the Alipay SDK's AuthTask. The parsed result is then mapped to a
 * success, cancel or error callback. The response handler first checks that the response holds the
 * expected JSON object and a non-empty auth string, and reports an error otherwise. The raw map
 * from authV2 is wrapped in ParsedItem. Success needs a matching status, a matching type and two
 * non-empty fields. The notify helpers make a null listener harmless, so outcomes are simply
 * dropped in that case.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.utils.ByteDecodeUtil;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayLogin {
    private static final String fallbackMessage = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * Matched against ParsedItem.getTitle, the status of the auth result; success also requires
     * getType to equal successMemoCode.
     */
    private static final String successResultCode = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * A status equal to this code calls onCancel, the only outcome that ends in neither onSuccess
     * nor onError.
     */
    private static final String cancelResultCode = StringDecoder.decode(new byte[]{},new byte[]{});

    private static final String failedResultCode = StringDecoder.decode(new byte[]{},new byte[]{});

    private static final String unusedCodeOne = StringDecoder.decode(new byte[]{},new byte[]{});

    private static final String successMemoCode = StringDecoder.decode(new byte[]{},new byte[]{});

    private static final String invalidMemoCode = StringDecoder.decode(new byte[]{},new byte[]{});

    private static final String fallbackError = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Notifies success if a listener is set.
     */
    private static void notifySuccess(AlipayAuthCallback listener, AlipayAuthBean bean) {
        if (listener != null) {
            listener.onSuccess(bean);
        }
    }

    /**
     * Notifies an error if a listener is set.
     */
    private static void notifyError(AlipayAuthCallback listener, String message) {
        if (listener != null) {
            listener.onError(message);
        }
    }

    /**
     * Notifies cancellation if a listener is set.
     */
    private static void notifyCancel(AlipayAuthCallback listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Requests the encoded auth string, decodes it and runs the Alipay auth flow.
     * @param activity current activity context
     * @param listener callback for auth result
     */
    public static void login(Activity activity, AlipayAuthCallback listener) {
        // The catch covers exceptions raised while requestPlain itself runs; exceptions from the
        // response lambda reach it only if requestPlain invokes that lambda before returning.
        try {
            AccountApi.getInstance().requestPlain(
                    response -> {
                        JSONObject jsonObject = response.optJSONObject(StringDecoder.decode(new byte[]{},new byte[]{}));

                        if (jsonObject == null) {
                            notifyError(listener, StringDecoder.decode(new byte[]{},new byte[]{}));
                            return;
                        }
                        String authString = jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));

                        jsonObject.optString(StringDecoder.decode(new byte[]{},new byte[]{}));

                        if (TextUtils.isEmpty(authString)) {
                            notifyError(listener, StringDecoder.decode(new byte[]{},new byte[]{}));
                            return;
                        }


                        // Base64.decode with DEFAULT throws IllegalArgumentException on malformed
                        // input; the bytes are then passed through ByteDecodeUtil.decode and read
                        // as UTF-8 to form the string handed to authV2.
                        byte[] aesDecryptData = ByteDecodeUtil.decode(Base64.decode(authString, Base64.DEFAULT));
                        String orderInfo = new String(aesDecryptData, StandardCharsets.UTF_8);

                        AuthTask authTask = new AuthTask(activity);

                        // authV2 returns only when the Alipay flow ends, so the thread running
                        // this response callback stays blocked for that whole time; the true
                        // argument asks the SDK to show its loading indicator.
                        Map<String, String> result = authTask.authV2(orderInfo, true);


                        // parse raw result to bean.
                        ParsedItem authResult = new ParsedItem(result, true);
                        String resultStatus = authResult.getTitle();
                        if (TextUtils.equals(resultStatus, successResultCode)
                                && TextUtils.equals(authResult.getType(), successMemoCode)) {
                            // Even with a success status and type, a missing image url or icon url
                            // turns the result into an error rather than a bean with empty fields.
                            if (TextUtils.isEmpty(authResult.getImageUrl()) || TextUtils.isEmpty(authResult.getIconUrl())) {
                                StringDecoder.decode(new byte[]{},new byte[]{});
                                notifyError(listener, StringDecoder.decode(new byte[]{},new byte[]{}));
                            } else {
                                notifySuccess(listener, new AlipayAuthBean(authResult.getImageUrl(), authResult.getIconUrl()));
                            }
                        } else {
                            // Status checks come first, so a cancel or failed status wins over the
                            // type; the invalidMemoCode check only decides among other statuses,
                            // and every remaining case is also reported as an error.
                            if (TextUtils.equals(resultStatus, cancelResultCode)) {
                                notifyCancel(listener);
                            } else if (TextUtils.equals(resultStatus, failedResultCode)) {
                                notifyError(listener, StringDecoder.decode(new byte[]{},new byte[]{}));
                            } else if (TextUtils.equals(authResult.getType(), invalidMemoCode)) {
                                notifyError(listener, StringDecoder.decode(new byte[]{},new byte[]{}));
                            } else {
                                notifyError(listener, StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        }
                    },
                    error -> notifyError(listener, error.getMessage())
            );
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(listener, StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
