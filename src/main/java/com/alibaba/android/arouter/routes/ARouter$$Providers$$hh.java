/*
 * Maps the ad SDK service interface and the content-channel provider interface to their
 * implementations in the thridAd group, for lookup by type.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.hh.pangle.provider.ContentChannelProvider;
import com.hh.pangle.provider.ThirdGGSdkService;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form ARouter's annotation processor gives, written from the @Route annotations. */
public class ARouter$$Providers$$hh implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService", RouteMeta.build(RouteType.PROVIDER, ThirdGGSdkService.class, "/thridAd/provider/thridAdSdk", "thridAd", null, -1, -2147483648));
    // The key uses the binary name with "$", which is what Class.getName() returns for a nested
    // interface. Written with a dot, it would not match a type lookup.
    providers.put("com.syvetor.basis.componentprovider.ComponentManager$ContentProvider", RouteMeta.build(RouteType.PROVIDER, ContentChannelProvider.class, "/thridAd/provider/content", "thridAd", null, -1, -2147483648));
  }
}
