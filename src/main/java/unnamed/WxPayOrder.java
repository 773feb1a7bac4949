/*
 * Payment parameters the server returns for a WeChat order, copied field by field into the payment
 * request.
 */
package unnamed;

/** 服务端下单后返回的微信支付参数，原样填进 PayReq */
public class WxPayOrder {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
