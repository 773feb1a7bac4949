/* Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk): no network; written from this app's call sites. */
package com.kwad.sdk.api.tube.request;

public interface KSTubeLoadListener {

    void onSuccess(KSTubeResult result);

    void onError(int code, String msg);
}
