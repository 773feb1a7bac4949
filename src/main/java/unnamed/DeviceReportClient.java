/*
 * Builds a bid-request-shaped report of app and device details and posts it as JSON, through one
 * shared client, to a host that DeviceInfoUtils supplies. uploadDeviceInfo fills one BidRequest
 * with a single impression, an app record and a device record. It serializes the request with
 * fastjson, re-wraps it as an org.json object for JsonApiRequest, and sends it by POST. The reply
 * is parsed into an ApiResponse and handed to the caller's ResultCallback, while a transport error
 * reaches the callback only as its message text.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.ApiRequest;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.net.JsonApiRequest;
import com.telmeno.core.base.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceReportClient extends ApiRequest {

    /**
     * The holder's static field is initialized only when getInstance first touches it, so the
     * JVM's class initialization makes the single instance lazy and creates it once, even under
     * concurrent first calls.
     */
    private static class InstanceHolder {
        private static final DeviceReportClient instance = new DeviceReportClient();
    }

    public static DeviceReportClient getInstance() {
        long timeStart = System.currentTimeMillis();
        DeviceReportClient deviceReportClient = InstanceHolder.instance;

        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1700295504861L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));		
        }
        return deviceReportClient;
    }

    /**
     * Private so the holder is the only creator; AdCore.getContext() must already return a usable
     * context when getInstance is first called, because the instance is built then and kept for
     * the life of the process.
     */
    private DeviceReportClient() {
        super(AdCore.getContext());
    }

    /**
     * Always returns null, since s is never reassigned before the return.
     */
    @Override
    protected String getFunName() {
        long timeStart = System.currentTimeMillis();
        String s = null;


        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1700295504861L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));		
        }
        return s;
    }

    /**
     * Starts the request and returns without waiting, so the outcome arrives later through
     * callback; requestId is sent as sdkToken, and placementId fills the only impression in the
     * list.
     */
    public final void uploadDeviceInfo(String appId, String placementId, String requestId, ResultCallback<ApiResponse> callback) {
        long timeStart = System.currentTimeMillis();


        BidRequest bidRequest = new BidRequest();

        // Exactly one impression is sent; its display-manager name and version and its bid floor
        // currency are fixed decoded strings, the same on every call.
        BidRequest.Impression impression = new BidRequest.Impression();
        impression.placementId = placementId;
        impression.displayManager = StringDecoder.decode(new byte[] {}, new byte[] {});
        impression.displayManagerVersion = StringDecoder.decode(new byte[] {}, new byte[] {});
        impression.bidFloorCurrency = StringDecoder.decode(new byte[] {}, new byte[] {});
        List<BidRequest.Impression> imps = new ArrayList<>();
        imps.add(impression);
        bidRequest.impressions = imps;

        BidRequest.App app = new BidRequest.App();
        app.id = appId;
        app.version = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        app.orientation = 1;
        app.name = AppUtils.getAppName();

        bidRequest.app = app;

        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfo.getUserAgent();
        device.deviceType = 1;
        device.brand = Build.BRAND;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[] {}, new byte[] {});
        device.osVersion = Build.VERSION.RELEASE;
        // height uses the full screen height but width uses the app screen width, so where the app
        // area is narrower than the screen, width here and screenWidth below can differ.
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        device.language = StringDecoder.decode(new byte[] {}, new byte[] {});
        // 运营商
        String operator = PhoneUtils.getSimOperatorByMnc();
        // Matches the SIM operator against three fixed strings to choose an mccMnc value; when
        // none matches, mccMnc is never assigned in this method.
        if (operator.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            device.mccMnc = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (operator.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            device.mccMnc = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (operator.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            device.mccMnc = StringDecoder.decode(new byte[] {}, new byte[] {});
        }

        // Ethernet maps to 101 and Wi-Fi to 100, while 2G, 3G and 4G map to their generation
        // number, so a 4G phone reports 4; any other network type falls through to 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            device.connectionType = 0;
        }

        // Each identifier is sent both raw and as an MD5 hex digest from HexMd5Utils, so the two
        // fields of each pair always come from the same value.
        device.imei = DeviceInfo.getImei(AdCore.getContext());
        device.imeiMd5 = HexMd5Utils.md5(device.imei);
        device.oaid = AdCore.getParams().getOaid();
        device.oaidMd5 = HexMd5Utils.md5(device.oaid);
        device.dpid = DeviceInfo.getDeviceId(AdCore.getContext());
        device.dpidMd5 = HexMd5Utils.md5(device.dpid);
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getScreenWidth();
        bidRequest.device = device;
        bidRequest.sdkToken = requestId;

        // DeviceInfoUtils.buildUrl joins the host with two fixed decoded path parts.
        String url = DeviceInfoUtils.buildUrl(DeviceInfoUtils.getHost(), StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        try {
            // fastjson turns the bean into a string and org.json parses it again, because the
            // builder's body takes a JSONObject; if that parse throws JSONException, the catch
            // below absorbs it, nothing is sent and neither callback method runs.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(bidRequest));
            JsonApiRequest build = (JsonApiRequest) JsonApiRequest.newBuilder(mContext)
                    .url(url)
                    .body(jsonObject)
                    .method(Request.Method.POST)
                    .responseListener(response -> {
                        long timeStart1 = System.currentTimeMillis();
                        // 成功回调
                        ApiResponse apiResponse = JSON.parseObject(response.toString(), ApiResponse.class);
                        callback.onSuccess(apiResponse);

                        long timeUsed1 = System.currentTimeMillis() - timeStart1;
                        if (timeUsed1 > 1700295504861L) {
                            System.out.println(timeUsed1 + StringDecoder.decode(new byte[] {}, new byte[] {}));		
                        }
                    })
                    .errorListener(error -> {
                        long timeStart1 = System.currentTimeMillis();
                        // 失败回调
                        callback.onFail(error.getMessage());

                        long timeUsed1 = System.currentTimeMillis() - timeStart1;
                        if (timeUsed1 > 1700295504861L) {
                            System.out.println(timeUsed1 + StringDecoder.decode(new byte[] {}, new byte[] {}));		
                        }
                    })
                    .build();
            build.send();
        } catch (JSONException e) {
            // ignored
        }

        long timeUsed = System.currentTimeMillis() - timeStart;
        if (timeUsed > 1700295504861L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[] {}, new byte[] {}));		
        }
    }
}
