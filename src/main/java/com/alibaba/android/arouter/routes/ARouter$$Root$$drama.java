/*
 * Tells ARouter which class holds each of four route groups, so a group's table is loaded only
 * when one of its paths is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form ARouter's annotation processor gives, written from the @Route annotations. */
public class ARouter$$Root$$drama implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Keys are case-sensitive and must equal the group named in each entry. "Drama" is capitalised
    // while the other three are not.
    routes.put("Drama", ARouter$$Group$$Drama.class);
    routes.put("business", ARouter$$Group$$business.class);
    routes.put("main_business", ARouter$$Group$$main_business.class);
    routes.put("web_business", ARouter$$Group$$web_business.class);
  }
}
