/*
 * Registers the "business" group's one route, a web-page activity, under its full path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvetor.drama.review.WebBrowseActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form ARouter's annotation processor gives, written from the @Route annotations. */
public class ARouter$$Group$$business implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path's first segment "business" must equal the group argument and the root table's key.
    // The middle "audit" segment is only part of the key.
    atlas.put("/business/audit/WebBrowseActivity", RouteMeta.build(RouteType.ACTIVITY, WebBrowseActivity.class, "/business/audit/WebBrowseActivity", "business", null, -1, -2147483648));
  }
}
