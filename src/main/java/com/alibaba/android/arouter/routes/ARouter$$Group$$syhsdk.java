/*
 * Registers the "syhsdk" group's one route, the privacy-settings activity, under its full path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvetor.syhsdk.activity.PrivacySettingActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form ARouter's annotation processor gives, written from the @Route annotations. */
public class ARouter$$Group$$syhsdk implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // ACTIVITY means navigation starts it by intent. The group "syhsdk" must match both the path's
    // first segment and the syhsdk root table's key.
    atlas.put("/syhsdk/PrivacySettingActivity", RouteMeta.build(RouteType.ACTIVITY, PrivacySettingActivity.class, "/syhsdk/PrivacySettingActivity", "syhsdk", null, -1, -2147483648));
  }
}
