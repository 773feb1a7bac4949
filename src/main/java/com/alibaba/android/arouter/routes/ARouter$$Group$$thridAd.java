/*
 * Registers the "thridAd" group's two provider services, each under its own path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hh.pangle.provider.ContentChannelProvider;
import com.hh.pangle.provider.ThirdGGSdkService;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form ARouter's annotation processor gives, written from the @Route annotations. */
public class ARouter$$Group$$thridAd implements IRouteGroup {
  /**
   * Both entries share one group, so the first request for either path loads both. The spelling
   * "thridAd" must match the root table and the hh provider table exactly.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/thridAd/provider/thridAdSdk", RouteMeta.build(RouteType.PROVIDER, ThirdGGSdkService.class, "/thridAd/provider/thridAdSdk", "thridAd", null, -1, -2147483648));
    atlas.put("/thridAd/provider/content", RouteMeta.build(RouteType.PROVIDER, ContentChannelProvider.class, "/thridAd/provider/content", "thridAd", null, -1, -2147483648));
  }
}
