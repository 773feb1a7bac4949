/*
 * Checks whether the support service handed out by ServiceLocator is a real implementation and, if
 * so, records the local version of an ad source. runCheck treats an ISupportService.EmptyService
 * instance as absent: it reports failure with the fallback value and stops. Otherwise it looks up
 * a local version by a decoded key and, when one is found, stores its version name under the
 * fallback value. It then submits the version info. Of the three fetch methods, only
 * fetchClassName reads live state instead of decoding a fixed string.
 */
package com.telmeno.core.debug.check;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdSourceVersions;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;

final class SupportServiceCheck extends DebugCheck {

    SupportServiceCheck(DebugCheck next) {
        super(next);
    }

    @Override
    String fetchVersionInfo() {
        long startTime = System.currentTimeMillis();
        String value = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505333L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    /** the class of the support service the locator hands out */
    @Override
    String fetchClassName() {
        // If the locator returns the EmptyService placeholder, this names that placeholder class
        // rather than a real implementation.
        return ServiceLocator.getService(ISupportService.class).getClass().getName();
    }

    @Override
    String fetchFallbackValue() {
        long startTime = System.currentTimeMillis();
        String value = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505333L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return value;
    }

    @Override
    public void runCheck(Context context) {
        long startTime = System.currentTimeMillis();

        ISupportService service = ServiceLocator.getService(ISupportService.class);
        // Only an EmptyService instance ends the check here. Because instanceof is false for null,
        // a null service would go on to the version lookup, which does not use it.
        if (service instanceof ISupportService.EmptyService) {
            reportFailure(fetchFallbackValue());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295505333L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        AdSourceVersions.Version versionInfo = AdSourceVersions.getLocalVersion(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // With no local version, nothing is stored, but submitResult below still runs.
        if (versionInfo != null) {
            storeResult(fetchFallbackValue(), versionInfo.getVersionName());
        }

        submitResult(fetchVersionInfo());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505333L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
