/*
 * Builds a server-to-server bid request for one ad slot from the app's identity, screen size,
 * network type and device identifiers, and posts it to a bidding endpoint, returning a
 * GDTS2SBiddingBean.Resp through a ResultCallback. requestBid is the only public entry point and
 * picks one of two paths from the AdConfigManager flag. The JSON path fills a BidRequest2 object,
 * serializes it with fastjson, sends it through Volley and rebuilds the protobuf response by hand
 * from the JSON reply. The protobuf path builds a GDTS2SBiddingBean.Req directly and hands it to
 * ProtobufRequest, which returns a parsed Resp. Each method also times itself and prints the
 * elapsed milliseconds only when they exceed a fixed constant; that printing never changes a
 * result.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.ApiRequest;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.net.RequestQueueFactory;
import com.telmeno.core.base.net.ResultCallback;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no request state of its own, so one shared instance can serve every call; each call
 * carries all of its inputs and its callback as parameters.
 */
public final class GdtBidRequester extends ApiRequest {

    /**
     * Private so that the holder's INSTANCE is the only instance; it binds the base ApiRequest to
     * the AdCore application context.
     */
    private GdtBidRequester() {
      super(AdCore.getContext());
    }

    /**
     * Holder idiom: the nested class is initialized on the first getInstance call, and JVM class
     * initialization creates INSTANCE once even when several threads call at the same moment.
     */
    private static class SingletonHolder {
      private static final GdtBidRequester INSTANCE = new GdtBidRequester();
    }

    /**
     * Returns the holder's shared instance; the timing code around the access only decides whether
     * to print and never alters what is returned.
     */
    public static GdtBidRequester getInstance() {
      long startTime = System.currentTimeMillis();
      long accessTime;
      accessTime = System.currentTimeMillis();
      GdtBidRequester instance = SingletonHolder.INSTANCE;
      accessTime = System.currentTimeMillis() - accessTime;
      // The elapsed time is compared with a fixed constant and printed only when it is larger; the
      // returned instance is the same either way.
      if (accessTime > 1700295504919L) {
        System.out.println(accessTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      long endTime = System.currentTimeMillis();
      long diffTime = endTime - startTime;
      if (diffTime > 1700295504920L) {
        System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return instance;
    }

    @Override
    protected String getFunName() {
      long startTime = System.currentTimeMillis();
      long endTime = System.currentTimeMillis();
      long diffTime = endTime - startTime;
      if (diffTime > 1700295504920L) {
        System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return null;
    }

    /**
     * The bid is sent asynchronously: this method returns once the request is queued, and the
     * callback later receives either onSuccess or onFail from a listener, or onFail from the outer
     * catch when building or queuing fails.
     */
    private void sendVolleyBid(String appid, String adSlotId, String buyerId, String ip, final ResultCallback<GDTS2SBiddingBean.Resp> callback) {
      final long startTime = System.currentTimeMillis();
      BidRequest2 bidRequest2 = new BidRequest2();
      // The request id and the impression id are both filled from
      // AdStatisticsReporter.getDeviceInfo(), which is called once for each.
      bidRequest2.id = AdStatisticsReporter.getDeviceInfo();
      BidRequest2.Impression impression = new BidRequest2.Impression();
      impression.id = AdStatisticsReporter.getDeviceInfo();
      impression.bidFloorCur = StringDecoder.decode(new byte[]{}, new byte[]{});
      BidRequest2.Impression.Video video = new BidRequest2.Impression.Video();
      // The video size uses the app screen area, while the device block below takes its height
      // from ScreenUtils.getScreenHeight (full screen) and its width from the app screen width.
      video.height = ScreenUtils.getAppScreenHeight();
      video.width = ScreenUtils.getAppScreenWidth();
      impression.video = video;
      impression.tagId = adSlotId;
      List<BidRequest2.Impression> list_impression = new ArrayList<>();
      list_impression.add(impression);

      bidRequest2.impressions = list_impression;
      BidRequest2.App app = new BidRequest2.App();
      app.id = appid;
      app.bundle = AppUtils.getAppPackageName();
      app.name = AppUtils.getAppName();
      bidRequest2.app = app;

      BidRequest2.Device device = new BidRequest2.Device();
      device.userAgent = DeviceInfo.getUserAgent();
      device.h = ScreenUtils.getScreenHeight();
      device.width = ScreenUtils.getAppScreenWidth();
      NetworkUtils.NetworkType network = NetworkUtils.getNetworkType();
      // Maps the network type to a numeric connection type, e.g. WiFi gives 2 and 4G gives 6; any
      // type not listed, such as none or unknown, falls to 0. requestBidViaProtobuf repeats this
      // mapping, so a change must be made in both places.
      int connectionType;
      if (network == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
        connectionType = 1;
      } else if (network == NetworkUtils.NetworkType.NETWORK_WIFI) {
        connectionType = 2;
      } else if (network == NetworkUtils.NetworkType.NETWORK_2G) {
        connectionType = 4;
      } else if (network == NetworkUtils.NetworkType.NETWORK_3G) {
        connectionType = 5;
      } else if (network == NetworkUtils.NetworkType.NETWORK_4G) {
        connectionType = 6;
      } else {
        connectionType = 0;
      }
      device.connectionType = connectionType;
      device.ifa = DeviceInfo.getImei(AdCore.getContext());
      // Must follow the ifa assignment, because the hash is taken from whatever value getImei
      // returned.
      device.ifaMd5 = HexMd5Utils.md5(device.ifa);
      // Only this JSON path sends the caller's ip and the hashed ifa; the protobuf request carries
      // neither.
      device.ip = ip;
      BidRequest2.Device.Geo geo = new BidRequest2.Device.Geo();
      geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
      device.geo = geo;
      device.make = Build.MANUFACTURER;
      device.model = Build.MODEL;
      device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
      device.osVersion = android.os.Build.VERSION.RELEASE;
      device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
      device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
      BidRequest2.Device.DeviceExt deviceExt = new BidRequest2.Device.DeviceExt();
      deviceExt.oaid = AdCore.getParams().getOaid();
      deviceExt.androidId = DeviceInfo.getAndroidId(AdCore.getContext());
      device.ext = deviceExt;
      bidRequest2.device = device;

      BidRequest2.RequestExt requestExt = new BidRequest2.RequestExt();
      requestExt.buyerId = buyerId;
      bidRequest2.ext = requestExt;

      // Kept in a local so that the request and both listener lambdas, which capture it, use the
      // same url.
      String url = StringDecoder.decode(new byte[]{}, new byte[]{});
      try {
        // The object is serialized by fastjson and reparsed into an org.json JSONObject because
        // Volley's JsonObjectRequest takes that type as its body; a failure here goes to the outer
        // catch and no request is queued.
        JSONObject param = new JSONObject(JSON.toJSONString(bidRequest2));
        AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + param.toString());
        AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The listeners run later on Volley's callback, so exceptions thrown inside them are not
        // caught by the surrounding try; each listener handles its own.
        RequestQueueFactory.getRequestQueue(AdCore.getContext()).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, url, param,
                response -> {
                  final long callbackStart = System.currentTimeMillis();
                  AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                  AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                  AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                  AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                  try {
                    // Every top-level field is read with optString and an empty default, so a
                    // missing key becomes an empty string and the protobuf setters never receive
                    // null.
                    GDTS2SBiddingBean.Resp.Builder bidResponse = GDTS2SBiddingBean.Resp.newBuilder().setId(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setBidid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setCur(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setToken(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setNbr(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    // A missing or empty seatbid array is not an error: the response is still
                    // built and delivered through onSuccess with no seat bids.
                    JSONArray seatbidJSON = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (seatbidJSON != null && seatbidJSON.length() > 0) {
                      for (int i = 0;i < seatbidJSON.length();i++) {
                        JSONObject seatbidItem = seatbidJSON.optJSONObject(i);
                        // Array entries that are not JSON objects are skipped instead of failing
                        // the parse.
                        if (seatbidItem != null) {
                          GDTS2SBiddingBean.SeatBid.Builder seatBidBuilder = GDTS2SBiddingBean.SeatBid.newBuilder().setSeat(seatbidItem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                          JSONArray bidsJSON = seatbidItem.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                          if (bidsJSON != null && bidsJSON.length() > 0) {
                            for (int j = 0;j < bidsJSON.length();j++) {
                              JSONObject bidsItem = bidsJSON.optJSONObject(j);
                              if (bidsItem != null) {
                                // The price is read as a string with a decoded default and parsed
                                // by Double.parseDouble; text that is not a number throws, which
                                // fails the whole response through onFail below. Missing h or w
                                // keys fall back to the request's device height and width, e.g. a
                                // bid with no h gets ScreenUtils.getScreenHeight().
                                seatBidBuilder.addBid(GDTS2SBiddingBean.Bid.newBuilder()
                                    .setPrice(Double.parseDouble(bidsItem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))))
                                    .setLurl(bidsItem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setNurl(bidsItem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setId(bidsItem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setImpid(bidsItem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setCid(bidsItem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setCrid(bidsItem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setBundle(bidsItem.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setH(bidsItem.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest2.device.h))
                                    .setW(bidsItem.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest2.device.width))
                                    .build());
                              }

                            }
                          }
                          // A seat bid is added even when none of its bids parsed, so seat entries
                          // are kept one for one with the JSON objects.
                          bidResponse.addSeatbid(seatBidBuilder.build());
                        }

                      }
                    }
                    // The try block also contains this call, so an exception thrown from inside
                    // onSuccess is passed on to onFail.
                    callback.onSuccess(bidResponse.build());
                  } catch (Exception e) {
                    callback.onFail(e.getMessage());
                  }
                  long endTime = System.currentTimeMillis();
                  long diffTime = endTime - callbackStart;
                  if (diffTime > 1700295504920L) {
                    System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }

                }, error -> {
              // The message starts as a decoded default and is replaced by the error's own message
              // whenever an error object is present.
              final long callbackStart = System.currentTimeMillis();
              String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
              if (error != null) {
                errorMsg = error.getMessage();
              }
              AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
              AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
              AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
              AppLogger.logVerboseLong(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
              // Called after the error has been logged; this is the only callback the error path
              // makes.
              callback.onFail(errorMsg);
              long endTime = System.currentTimeMillis();
              long diffTime = endTime - callbackStart;
              if (diffTime > 1700295504920L) {
                System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
              }

            }));
      } catch (Exception e) {
        // Reached only when building the JSON body or queuing the request throws; the listeners
        // never report through this catch.
        callback.onFail(e.getMessage());
      }
      long endTime = System.currentTimeMillis();
      long diffTime = endTime - startTime;
      if (diffTime > 1700295504920L) {
        System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

    }

    /**
     * Sends the same bid fields as protobuf messages. Every string passes through
     * StringUtils.nullToEmpty first, since protobuf builder setters reject null. Unlike the JSON
     * path it sends no caller ip and no hashed ifa, and it leaves response parsing to
     * ProtobufRequest, which is given Resp's default instance.
     */
    private void requestBidViaProtobuf(String appid, String adSlotId, String buyerId, final ResultCallback<GDTS2SBiddingBean.Resp> callback) {
      final long startTime = System.currentTimeMillis();
      final NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
      final int connectionType;
      if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
        connectionType = 1;
      } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
        connectionType = 2;
      } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
        connectionType = 4;
      } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
        connectionType = 5;
      } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
        connectionType = 6;
      } else {
        connectionType = 0;
      }
      // The buyer id travels in the request-level Ext message, matching the RequestExt the JSON
      // path fills.
      final GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(StringUtils.nullToEmpty(buyerId)).build();
      final GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder().setId(StringUtils.nullToEmpty(appid)).setBundle(StringUtils.nullToEmpty(AppUtils.getAppPackageName())).setName(StringUtils.nullToEmpty(AppUtils.getAppName())).build();
      // One impression is built with the slot id as its tag and the app screen area as its video
      // size, the same values the JSON path uses.
      final GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder().setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{})).setTagid(StringUtils.nullToEmpty(adSlotId)).setVideo(GDTS2SBiddingBean.Video.newBuilder().setH(ScreenUtils.getAppScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).build()).build();
      // The device height comes from the full screen and the width from the app screen, as on the
      // JSON path; connectionType is the value from the mapping above.
      final GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder().setUa(StringUtils.nullToEmpty(DeviceInfo.getUserAgent())).setH(ScreenUtils.getScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).setConnectiontype(connectionType).setIfa(StringUtils.nullToEmpty(DeviceInfo.getImei(AdCore.getContext()))).setMake(StringUtils.nullToEmpty(Build.MANUFACTURER)).setModel(StringUtils.nullToEmpty(Build.MODEL)).setOsv(StringUtils.nullToEmpty(android.os.Build.VERSION.RELEASE)).setOs(StringDecoder.decode(new byte[]{}, new byte[]{})).setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{})).setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{})).setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode(new byte[]{}, new byte[]{})).build()).setExt(GDTS2SBiddingBean.DeviceExt.newBuilder().setOaid(StringUtils.nullToEmpty(AdCore.getParams().getOaid())).setAndroidId(StringUtils.nullToEmpty(DeviceInfo.getAndroidId(AdCore.getContext()))).build()).build();
      ((ProtobufRequest) ProtobufRequest.builder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance()).setRequestMessage(GDTS2SBiddingBean.Req.newBuilder()
          .setExt(ext)
          .setApp(app)
          .addImp(imp)
          .setDevice(device)
          .build())
          .url(DeviceInfoUtils.buildUrl(DeviceInfoUtils.getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
          .method(Request.Method.POST)
          .responseListener((com.android.volley.Response.Listener<GDTS2SBiddingBean.Resp>) response -> {
            // The parsed response is logged as JSON text through JsonFormat and then passed to
            // onSuccess unchanged.
            final long callbackStart = System.currentTimeMillis();
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
            callback.onSuccess(response);
            long endTime = System.currentTimeMillis();
            long diffTime = endTime - callbackStart;
            if (diffTime > 1700295504920L) {
              System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

          })
          .errorListener(error -> {
            // Passes the error's message straight to onFail, without the default message the JSON
            // path substitutes.
            final long callbackStart = System.currentTimeMillis();
            callback.onFail(error.getMessage());
            long endTime = System.currentTimeMillis();
            long diffTime = endTime - callbackStart;
            if (diffTime > 1700295504920L) {
              System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

          }).build())
          .send();
      // Measures only the time to build and send the request, not the time to a response, which
      // arrives through the listeners.
      long endTime = System.currentTimeMillis();
      long diffTime = endTime - startTime;
      if (diffTime > 1700295504920L) {
        System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

    }

    /**
     * Public entry point; the result always arrives through the callback, never as a return value.
     * The ip argument is used only when the JSON path is chosen and is ignored otherwise.
     */
    public void requestBid(String appid, String adSlotId, String buyerId, String ip, final ResultCallback<GDTS2SBiddingBean.Resp> callback) {
      long startTime = System.currentTimeMillis();
      // JSON request over Volley when enabled in the config, protobuf request otherwise
      if (AdConfigManager.getInstance().isBidEnabled()) {
        sendVolleyBid(appid,adSlotId,buyerId,ip,callback);
      } else {
        requestBidViaProtobuf(appid, adSlotId, buyerId, callback);
      }

      // Like the other timing blocks, this only prints when the elapsed time exceeds the constant;
      // it runs right after dispatch, before any response.
      long endTime = System.currentTimeMillis();
      long diffTime = endTime - startTime;
      if (diffTime > 1700295504920L) {
        System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

    }
  }
