/*
 * Supplies Baidu content to the host through ContentFragmentProvider in two ways. createFragment
 * builds a BaiduInfoFragment whose arguments carry the config and config id. registerCallback
 * instead loads content through BaiduCpuLoader and delivers results to a ContentCallback. Both
 * paths share the InfoCard and ContentConfig given at construction, and each successful path sends
 * a ReportHelper event tagged with the config. onDestroy releases the context, so loaders created
 * after it receive a null context.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.info.ContentCallback;
import com.telmeno.core.contentsdk.base.info.ContentFragmentProvider;
import com.telmeno.core.contentsdk.base.info.InfoCard;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import java.util.Map;

import unnamed.ReportHelper;

final class BaiduInfoSource implements ContentFragmentProvider {
    /**
     * Not final because onDestroy sets it to null.
     */
    private Context context;
    private final ContentConfig config;
    private Map<String, BaiduCpuLoader> fragmentCache;

    private final InfoCard infoRequest;

    BaiduInfoSource(Context context, InfoCard info, ContentConfig config) {
        this.context = context;
        this.config = config;
        this.infoRequest = info;
    }

    @Override
    public ContentType getType() {
        long startTime = System.currentTimeMillis();
        // Always INFO_BAIDU, whatever the constructor arguments.
        ContentType type = ContentType.INFO_BAIDU;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511112L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
        return type;
    }

    @Override
    public Fragment createFragment(String configId) {
        long startTime = System.currentTimeMillis();
        // The config (as a Serializable) and the configId are put into the argument Bundle before
        // loadInfo is called on the same fragment instance. That way the arguments are already
        // attached when the InfoCard is handed over.
        Fragment fg = new BaiduInfoFragment();
        Bundle bd = new Bundle();
        bd.putSerializable(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), config);
        bd.putString(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), configId);
        fg.setArguments(bd);
        ((BaiduInfoFragment) fg).loadInfo(infoRequest);
        // One report is sent for every fragment created, whether or not the InfoCard is visible.
        ReportHelper.create(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{})).withContent(config)
                .report();
        // The Baidu SDK flag for showing over the lock screen is set to true only for visible
        // cards. Nothing in this class ever sets it back to false.
        if (infoRequest.getVisible()) {
            AppActivity.canLpShowWhenLocked(true);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511112L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
        return fg;
    }

    /**
     * An empty or null configId is logged as an error and the method returns early. In that case
     * no loader starts, no report is sent, and the callback is never invoked.
     */
    @Override
    public void registerCallback(String configId, ContentCallback callback) {
        long startTime = System.currentTimeMillis();
        DebugLog.logDebug(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + configId);
        if (TextUtils.isEmpty(configId)) {
            DebugLog.logErrorWithTag(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
                    new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511112L) {
                System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
                        new byte[]{}));
            }
            return ;
        }
        // Each call builds its own request factory and loader, and neither is stored anywhere.
        // Repeated calls therefore start separate, independent loads.
        BaiduAdRequestFactory requestFactory = new BaiduAdRequestFactory(infoRequest, config, configId);
        BaiduCpuLoader loader = new BaiduCpuLoader(context, requestFactory, callback);
        loader.loadContent();
        // The report is sent only after loadContent has been started, so the empty-id path above
        // produces no report.
        ReportHelper.create(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{})).withContent(config)
                .report();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511112L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }


    /**
     * Clears fragmentCache only if it exists, then drops the context. The config and infoRequest
     * references are kept.
     */
    @Override
    public void onDestroy() {
        long startTime = System.currentTimeMillis();
        if(fragmentCache  != null) {
            fragmentCache.clear();
            fragmentCache = null;
        }
        context = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511112L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{},
                    new byte[]{}));
        }
    }
}
