/*
 * Builds JSON records for ad lifecycle events and hands them to ThirdPartyUploader, and separately
 * posts a form through an ApiRequest. Public report methods call buildEvent directly with
 * caller-supplied advertInfo, or go through dispatchEvent, which passes none. buildEvent gathers
 * ad identifiers, SceneAdRequest report fields, caller extras, the user's current city and SDK
 * show/click counters. uploadEvent then maps the integer event type to an upload action, flattens
 * one nested object and sends the record. One process-wide instance from getInstance holds the
 * application context used for every upload and counter lookup.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.third_party.ThirdPartyUploader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReporter {

    /**
     * Volatile so that the unsynchronized first check in getInstance sees a fully constructed
     * reporter once another thread has published it.
     */
    private static volatile AdEventReporter instance;
    /**
     * Application context, passed to the config service counters and to every upload.
     */
    private Context context;
    /**
     * Used only by fetchConfig.
     */
    private ApiRequest store;

    private AdEventReporter(Context context) {
        // Keeping the application context rather than the caller's means the long-lived singleton
        // cannot hold an Activity alive.
        this.context = context.getApplicationContext();
        store = new ApiRequest(context.getApplicationContext());
    }

    /**
     * Assembles one event record and passes it to uploadEvent with the same eventType; a
     * caller-supplied advertInfo map is modified in place, since the city entry is written into
     * it.
     */
    private void buildEvent(String adId, String adSource, String adPlace, int slotIdx, int eventType,
                            SceneAdRequest abstractConfig, Map<String, Object> extraData, Map<String, Object> advertInfo) {
        long beginTime = System.currentTimeMillis();
        JSONObject data = new JSONObject();
        int advertId = -1;
        try {
            // A non-numeric or null adId leaves advertId at -1, so "123" is stored as 123 and
            // "abc" as -1, without aborting the event.
            advertId = Integer.parseInt(adId);
        } catch (Exception e) {

        }
        try {
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), advertId);
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adSource);
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), eventType);
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), adPlace);
            // Only positive slot indexes are sent as text: 3 becomes "3", while 0 or any negative
            // index becomes an empty string.
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), slotIdx > 0 ? String.valueOf(slotIdx) : "");
            // This field takes one of two decoded values, chosen by whether adSource equals a
            // decoded constant.
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), TextUtils.equals(adSource, StringDecoder.decode(new byte[]{},
                    new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{},
                    new byte[]{}));

            // Report parameters exist only when a SceneAdRequest was passed; dispatchEvent callers
            // that pass null skip both fields.
            if (abstractConfig != null) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), abstractConfig.getReportParam());
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), abstractConfig.getReportExtra());
            }
            if (extraData != null) {
                // Extras are written after the fixed fields, so an extra whose key matches one of
                // them replaces that value.
                for (Map.Entry<String, Object> entry : extraData.entrySet()) {
                    data.put(entry.getKey(), entry.getValue());
                }
            }
            if (advertInfo == null) {
                advertInfo = new HashMap<>();
            }
            // With no logged-in user the city is null, and that null is still put into advertInfo.
            WxUserLoginResult user = ServiceLocator.getService(IUserService.class).getWxUserInfo();
            String locationStr = user != null ? user.getCurrentCity() : null;
            advertInfo.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), locationStr);
            // advertInfo, including the city entry, is nested as a JSON object under its own key
            // rather than merged into the top level.
            JSONObject jsonObject = new JSONObject(advertInfo);
            data.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), jsonObject);

            ISdkConfigService service = ServiceLocator.getService(ISdkConfigService.class);
            int adShowTimes = service.getAdShowTimes(context);
            // Show and click counters are added only when positive, so a zero count leaves the key
            // absent rather than sending 0.
            if (adShowTimes > 0) {
                data.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), adShowTimes);
            }
            int adClickTimes = service.getAdClickTimes(context);
            if (adClickTimes > 0) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adClickTimes);
            }

        } catch (JSONException e) {
            // A JSON failure stops filling fields partway, but the partial record is still
            // uploaded below.
            e.printStackTrace();
        }
        uploadEvent(data, eventType);
        long finishTime = System.currentTimeMillis();
        long spend = finishTime - beginTime;
        // Elapsed milliseconds are printed only when they exceed this fixed constant; the same
        // check closes every method in the class.
        if (spend > 1700295505517L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdEventReporter getInstance(Context context) {
        long beginTime = System.currentTimeMillis();
        // Double-checked locking: the outer check skips the lock once the instance exists, the
        // inner one stops two threads that both saw null from each creating a reporter.
        if (instance == null) {
            synchronized (AdEventReporter.class) {
                try {
                    if (instance == null) {
                        instance = new AdEventReporter(context);
                    }
                } catch (Throwable e) {
                    long spend = System.currentTimeMillis() - beginTime;
                    if (spend > 1700295505517L) {
                        System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // A failure while constructing is rethrown after the timing check, leaving
                    // instance null so a later call can try again.
                    throw e;
                }
            }
        }
        AdEventReporter reporter = instance;
        long finishTime = System.currentTimeMillis();
        long spend = finishTime - beginTime;
        if (spend > 1700295505517L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reporter;
    }

    /**
     * Resolves the upload action from eventType, flattens one nested object into the record and
     * sends it; jsonObject is modified in place.
     */
    private void uploadEvent(@NonNull JSONObject jsonObject, int eventType) {
        long beginTime = System.currentTimeMillis();
        String uploadAction = "";
        // event types without an upload action are not reported
        switch (eventType) {
            // Only types 0, 1, 3, 4 and 5 have cases here, and types 0 and 1 are each shared by
            // two public report methods.
            case 0:
                uploadAction = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            case 1:
                uploadAction = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            case 3:
                uploadAction = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            case 4:
                uploadAction = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            case 5:
                uploadAction = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
        }
        if (TextUtils.isEmpty(uploadAction)) {
            long finishTime = System.currentTimeMillis();
            long spend = finishTime - beginTime;
            if (spend > 1700295505517L) {
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // If the record holds a nested object under this key, its entries are lifted to the top
        // level before upload.
        JSONObject reportJson = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (reportJson != null) {
            // The nested object is removed first so it is not sent twice; the local reference
            // keeps its contents available for the merge.
            jsonObject.remove(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            try {
                Iterator<String> it = reportJson.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    Object opt = reportJson.opt(key);
                    // Lifted keys overwrite any top-level key of the same name.
                    jsonObject.put(key, opt);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The application context, the resolved action and the merged record go to the shared
        // uploader.
        ThirdPartyUploader.getInstance().execUpload(context, uploadAction, jsonObject);
        long finishTime = System.currentTimeMillis();
        long spend = finishTime - beginTime;
        if (spend > 1700295505517L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Arguments shift one position on the way to buildEvent: adSourceTypeName fills its adId slot,
     * adId fills adSource and adSource fills adPlace, and advertInfo is always null so only the
     * city is nested.
     */
    private void dispatchEvent(String adSourceTypeName, String adId, String adSource, int slotIdx, int eventType,
                               SceneAdRequest nativeAd, Map<String, Object> extraData) {
        long beginTime = System.currentTimeMillis();
        buildEvent(adSourceTypeName, adId, adSource, slotIdx, eventType, nativeAd, extraData, null);
        long finishTime = System.currentTimeMillis();
        long spend = finishTime - beginTime;
        if (spend > 1700295505517L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends event type 2 with no SceneAdRequest, so no report parameters are attached.
     */
    public void reportFeedback(String adSourceTypeName, String adId, String adSource, int slotIdx, Map<String, Object> extraData) {
        long beginTime = System.currentTimeMillis();
        dispatchEvent(adSourceTypeName, adId, adSource, slotIdx, 2, null, extraData);
        long finishTime = System.currentTimeMillis();
        long spend = finishTime - beginTime;
        if (spend > 1700295505517L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls buildEvent directly so the caller's advertInfo is nested with the record; nativeAd
     * must be non-null because getAdKey is called on it unchecked.
     */
    public void reportAdStart(SceneAdRequest nativeAd, String adSourceTypeName, String adId, int slotIdx,
                              Map<String, Object> extraData, Map<String, Object> advertInfo) {
        long beginTime = System.currentTimeMillis();
        // The ad key fills buildEvent's adId slot, which is parsed as an integer, and this is sent
        // as event type 1.
        buildEvent(nativeAd.getAdKey(), adSourceTypeName, adId, slotIdx, 1, nativeAd, extraData, advertInfo);
        long finishTime = System.currentTimeMillis();
        long spend = finishTime - beginTime;
        if (spend > 1700295505517L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * adId fills the adSourceTypeName slot, a decoded constant fills the adId slot and situation
     * is used as the slot index, all under event type 5 with no SceneAdRequest.
     */
    public void reportCustomEvent(String adId, String adSource, int situation, Map<String, Object> extraData) {
        long beginTime = System.currentTimeMillis();
        dispatchEvent(adId, StringDecoder.decode(new byte[]{},
                new byte[]{}), adSource, situation, 5, null, extraData);
        long finishTime = System.currentTimeMillis();
        long spend = finishTime - beginTime;
        if (spend > 1700295505517L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the five arguments to ApiRequest.postForm with a success callback that logs a
     * decoded debug message and an error callback that logs a decoded prefix plus the error's
     * message.
     */
    public void fetchConfig(int flag, String s1, String s2, String s3, String s4) {
        long beginTime = System.currentTimeMillis();
        // The outer timing covers only the postForm call; each callback times its own body
        // separately.
        store.postForm(flag, s1, s2, s3, s4, (object) -> {
            long beginTime1 = System.currentTimeMillis();
            AppLogger.logDebugChunked(null,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            long finishTime1 = System.currentTimeMillis();
            long spend1 = finishTime1 - beginTime1;
            if (spend1 > 1700295505517L) {
                System.out.println(spend1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, (error) -> {
            long beginTime1 = System.currentTimeMillis();
            AppLogger.logError(null,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) + error.getMessage());
            long finishTime1 = System.currentTimeMillis();
            long spend1 = finishTime1 - beginTime1;
            if (spend1 > 1700295505517L) {
                System.out.println(spend1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long finishTime = System.currentTimeMillis();
        long spend = finishTime - beginTime;
        if (spend > 1700295505517L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sent as event type 3 with no SceneAdRequest or advertInfo.
     */
    public void reportAdError(String adSourceTypeName, String adId, String adSource, int slotIdx, Map<String, Object> extraData) {
        long beginTime = System.currentTimeMillis();
        dispatchEvent(adSourceTypeName, adId, adSource, slotIdx, 3, null, extraData);
        long finishTime = System.currentTimeMillis();
        long spend = finishTime - beginTime;
        if (spend > 1700295505517L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sent as event type 4 with no SceneAdRequest or advertInfo.
     */
    public void reportAdClose(String adSourceTypeName, String adId, String adSource, int slotIdx, Map<String, Object> extraData) {
        long beginTime = System.currentTimeMillis();
        dispatchEvent(adSourceTypeName, adId, adSource, slotIdx, 4, null, extraData);
        long finishTime = System.currentTimeMillis();
        long spend = finishTime - beginTime;
        if (spend > 1700295505517L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like reportAdStart but with event type 0, carrying the caller's advertInfo; nativeAd must be
     * non-null.
     */
    public void reportAdLoad(SceneAdRequest nativeAd, String adSourceTypeName, String adId, int slotIdx,
                             Map<String, Object> extraData, Map<String, Object> advertInfo) {
        long beginTime = System.currentTimeMillis();
        buildEvent(nativeAd.getAdKey(), adSourceTypeName, adId, slotIdx, 0, nativeAd, extraData, advertInfo);
        long finishTime = System.currentTimeMillis();
        long spend = finishTime - beginTime;
        if (spend > 1700295505517L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportAdClick(SceneAdRequest nativeAd, String adId, String adSource, int slotIdx, Map<String, Object> extraData) {
        long beginTime = System.currentTimeMillis();
        // Goes through dispatchEvent, so the ad key becomes the parsed ad id and no advertInfo is
        // nested; event type 1 matches reportAdStart.
        dispatchEvent(nativeAd.getAdKey(), adId, adSource, slotIdx, 1, nativeAd, extraData);
        long finishTime = System.currentTimeMillis();
        long spend = finishTime - beginTime;
        if (spend > 1700295505517L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same path as reportAdClick but with event type 0, shared with reportAdLoad; nativeAd must be
     * non-null.
     */
    public void reportAdShow(SceneAdRequest nativeAd, String adId, String adSource, int slotIdx, Map<String, Object> extraData) {
        long beginTime = System.currentTimeMillis();
        dispatchEvent(nativeAd.getAdKey(), adId, adSource, slotIdx, 0, nativeAd, extraData);
        long finishTime = System.currentTimeMillis();
        long spend = finishTime - beginTime;
        if (spend > 1700295505517L) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
