/*
 * Maps two service interface names to their implementations, so callers can look the services up
 * by type. ARouter reads this provider index at start-up, not on demand.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.syvetor.drama.router.DramaMainBusinessService;
import com.syvetor.drama.router.DramaWebBusinessService;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form ARouter's annotation processor gives, written from the @Route annotations. */
public class ARouter$$Providers$$drama implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // These entries carry the groups "main_business" and "web_business", not "Drama". Each must
    // match its own group table, so the path and type lookups resolve to the same class.
    providers.put("com.syvetor.basis.componentprovider.main.IMainBusinessService", RouteMeta.build(RouteType.PROVIDER, DramaMainBusinessService.class, "/main_business/service/main", "main_business", null, -1, -2147483648));
    providers.put("com.syvetor.basis.componentprovider.web.IWebBusinessService", RouteMeta.build(RouteType.PROVIDER, DramaWebBusinessService.class, "/web_business/service/main", "web_business", null, -1, -2147483648));
  }
}
