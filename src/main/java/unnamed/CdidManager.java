/*
 * Keeps one shared instance that obtains a CDID from Main, checks it, stores it on the AdCore
 * config and sends it to the user service. init restores any CDID saved earlier into the config,
 * sets up Main with the app key and starts the query. The asynchronous answer goes to
 * handleCdidResponse, which re-queries once when the value is invalid and then reports to the
 * config's callback. bindCdid uploads only a changed value, and only when getWxUserInfo returns
 * non-null; otherwise it parks the value in pendingCdid until retryPendingCdid is called. init
 * must succeed first, because it sets the context that the later steps use.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.SdkConfig;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.toast.ToastUtils2;

import org.json.JSONObject;

public class CdidManager {
    /**
     * Marked volatile so that, with the double check in getInstance, other threads never see a
     * partly built instance.
     */
    private static volatile CdidManager instance;
    /**
     * Set only by init on the non-empty app key path; until then requestCdid, the toast and
     * saveCdid would all receive null.
     */
    private Context context;
    /**
     * Holds a changed CDID that could not be uploaded because no user was present; uploaded and
     * cleared by retryPendingCdid.
     */
    private String pendingCdid;
    /**
     * Counts invalid responses for the whole life of the instance and is never reset, so even
     * repeated init calls get only one re-query in total.
     */
    private int retryCount = 0;

    public static CdidManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (CdidManager.class) {
                // Checked again under the lock so two threads that both saw null create only one
                // instance.
                if (instance == null) {
                    instance = new CdidManager();
                }
            }
        }
        CdidManager result = instance;
        // Elapsed-time check whose threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void init(final Application application, final SdkConfig config) {
        long startTime = System.currentTimeMillis();
        final String appKey = config.getAppKey();
        // A null or empty key reports failure with a null CDID through the passed config's
        // callback, not AdCore's, and returns before context is set.
        if (TextUtils.isEmpty(appKey)) {
            CdidResultListener callback = config.getCallback();
            if (callback != null) {
                callback.onResult(false, null);
            }
            AdLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505356L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        context = application;
        // Putting the saved CDID on the config first lets bindCdid recognise an unchanged answer
        // and skip a needless upload.
        String storedCdid = new PrefsStore(application, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(storedCdid)) {
            AdCore.getConfig().setCdid(storedCdid);
        }
        // Main gets the application and key before its two settings are applied and before the
        // query in requestCdid is made.
        Main.init(application, appKey);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestCdid();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestCdid() {
        long startTime = System.currentTimeMillis();
        // The answer arrives later through the method reference, so this method returns before any
        // CDID is known.
        Main.getQueryID(context, AdCore.getAppId(), null, 1,
                this::handleCdidResponse);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCdidResponse(String cdid) {
        long startTime = System.currentTimeMillis();
        // A CDID consisting only of zeros is treated as invalid
        boolean isValidCdid = false;
        // Null, empty, whitespace-only and all-zero values stay invalid; for example "000" is
        // invalid while " 0a " is valid, since trim drops the spaces and 'a' is not '0'.
        if (!TextUtils.isEmpty(cdid)) {
            for (char c : cdid.trim().toCharArray()) {
                if (c != '0') {
                    isValidCdid = true;
                    break;
                }
            }
        }
        AdLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + cdid);
        if (isValidCdid) {
            AdLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            bindCdid(cdid);
        } else {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AdLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
            // The toast needs both the AdCore toast switch and a network connection; without a
            // connection the error is only logged.
            if (AdCore.isToastEnabled() && DeviceInfo.isNetworkConnected(context)) {
                ToastUtils2.show(context, errorMsg, true);
            }
            // First invalid answer: retryCount becomes 1, a new query starts, and the early return
            // skips the callback. Second invalid answer: retryCount becomes 2, so control falls
            // through and the callback gets false.
            if (++retryCount <= 1) {
                requestCdid();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295505356L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        CdidResultListener callback = AdCore.getConfig().getCallback();
        if (callback != null) {
            // Reports the config's CDID, not the argument; after a failure this can still be the
            // value restored in init, or null.
            callback.onResult(isValidCdid, AdCore.getConfig().getCdid());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs only after a successful upload, so a failed upload leaves the previously stored CDID
     * for the next init to restore.
     */
    private void saveCdid(String cdid, JSONObject result) {
        long startTime = System.currentTimeMillis();
        new PrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putString(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);
        AdLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void bindCdid(String cdid) {
        long startTime = System.currentTimeMillis();
        String currentCdid = AdCore.getConfig().getCdid();
        // cdid is non-null here because handleCdidResponse calls this only for a valid value.
        if (!cdid.equals(currentCdid)) {
            AdCore.getConfig().setCdid(cdid);
            IUserService userService = ServiceLocator.getService(IUserService.class);
            if (userService.getWxUserInfo() == null) {
                // No logged-in user yet; upload later via retryPendingCdid()
                pendingCdid = cdid;
                AdLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295505356L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Reached only when the value changed and a user exists; an equal value goes to the
            // else branch and is neither uploaded nor saved again.
            uploadCdid(cdid);
        } else {
            AdLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void uploadCdid(String cdid) {
        long startTime = System.currentTimeMillis();
        // Success persists the CDID through saveCdid; failure only logs the network response, with
        // no retry and no pendingCdid set.
        ServiceLocator.getService(IUserService.class).updateUserCdid(cdid, result -> saveCdid(cdid, result), error -> {
            long errorStartTime = System.currentTimeMillis();
            AdLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + error.networkResponse);
            long errorElapsed = System.currentTimeMillis() - errorStartTime;
            if (errorElapsed > 1700295505356L) {
                System.out.println(errorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing when no CDID is pending. The field is cleared right after the upload starts, so
     * an upload that later fails is not attempted again here.
     */
    public void retryPendingCdid() {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(pendingCdid)) {
            uploadCdid(pendingCdid);
            pendingCdid = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505356L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
