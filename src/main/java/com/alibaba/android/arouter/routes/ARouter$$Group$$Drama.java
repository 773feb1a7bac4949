/*
 * Fills ARouter's route map with the Drama group's twelve pages, ten fragments and two activities,
 * each keyed by its full path. ARouter calls loadInto when a path in the "Drama" group is first
 * asked for, after the root table maps that group name to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvetor.drama.innerbuy.DramaInnerBuyActivity;
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment;
import com.syvetor.drama.innerbuy.DramaInnerBuyFragmentB;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.play.csj.CSJDramaPlayFragment;
import com.syvetor.drama.play.ks.KSDramaPlayFragment;
import com.syvetor.drama.review.CSJVideoFragment;
import com.syvetor.drama.review.ReviewFragment;
import com.syvetor.drama.review.ReviewFragment2;
import com.syvetor.drama.review.ReviewFragment3;
import com.syvetor.drama.review.ReviewFragment4;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table in the form ARouter's annotation processor gives, written from the @Route annotations. */
public class ARouter$$Group$$Drama implements IRouteGroup {
  /**
   * Each entry repeats its key as the path and "Drama" as the group. The group must stay equal to
   * the path's first segment and to the root table's key, case included, or the route is not
   * found.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments after the class are path, group, a null parameter-type map (no typed extras
    // recorded), priority -1 and the extra value -2147483648. Every entry here passes these same
    // values.
    atlas.put("/Drama/CSJDramaPlayFragment", RouteMeta.build(RouteType.FRAGMENT, CSJDramaPlayFragment.class, "/Drama/CSJDramaPlayFragment", "Drama", null, -1, -2147483648));
    atlas.put("/Drama/CSJVideoFragment", RouteMeta.build(RouteType.FRAGMENT, CSJVideoFragment.class, "/Drama/CSJVideoFragment", "Drama", null, -1, -2147483648));
    // ACTIVITY entries are started by intent when navigated to. FRAGMENT entries are returned as
    // new instances, so the caller must cast the result.
    atlas.put("/Drama/DramaInnerBuyActivity", RouteMeta.build(RouteType.ACTIVITY, DramaInnerBuyActivity.class, "/Drama/DramaInnerBuyActivity", "Drama", null, -1, -2147483648));
    atlas.put("/Drama/DramaInnerBuyFragment", RouteMeta.build(RouteType.FRAGMENT, DramaInnerBuyFragment.class, "/Drama/DramaInnerBuyFragment", "Drama", null, -1, -2147483648));
    atlas.put("/Drama/DramaInnerBuyFragmentB", RouteMeta.build(RouteType.FRAGMENT, DramaInnerBuyFragmentB.class, "/Drama/DramaInnerBuyFragmentB", "Drama", null, -1, -2147483648));
    atlas.put("/Drama/DramaMainFragment", RouteMeta.build(RouteType.FRAGMENT, DramaMainFragment.class, "/Drama/DramaMainFragment", "Drama", null, -1, -2147483648));
    atlas.put("/Drama/DramaPlayActivity", RouteMeta.build(RouteType.ACTIVITY, DramaPlayActivity.class, "/Drama/DramaPlayActivity", "Drama", null, -1, -2147483648));
    atlas.put("/Drama/KSDramaPlayFragment", RouteMeta.build(RouteType.FRAGMENT, KSDramaPlayFragment.class, "/Drama/KSDramaPlayFragment", "Drama", null, -1, -2147483648));
    // Keys are matched as whole paths, so the four review pages differ only by their suffix. A
    // repeated key would make put replace the earlier entry.
    atlas.put("/Drama/ReviewFragment", RouteMeta.build(RouteType.FRAGMENT, ReviewFragment.class, "/Drama/ReviewFragment", "Drama", null, -1, -2147483648));
    atlas.put("/Drama/ReviewFragment2", RouteMeta.build(RouteType.FRAGMENT, ReviewFragment2.class, "/Drama/ReviewFragment2", "Drama", null, -1, -2147483648));
    atlas.put("/Drama/ReviewFragment3", RouteMeta.build(RouteType.FRAGMENT, ReviewFragment3.class, "/Drama/ReviewFragment3", "Drama", null, -1, -2147483648));
    atlas.put("/Drama/ReviewFragment4", RouteMeta.build(RouteType.FRAGMENT, ReviewFragment4.class, "/Drama/ReviewFragment4", "Drama", null, -1, -2147483648));
  }
}
