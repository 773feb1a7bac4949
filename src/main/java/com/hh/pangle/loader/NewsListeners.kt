package com.hh.pangle.loader

import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPNewsListener

/** The news tabs' own listener behind the reporting wrapper; the tabs need nothing more from the app. */
class NewsTabsNewsListener : IDPNewsListener()

/** The news tabs' own ad listener; the tabs' ads need nothing from the app. */
class NewsTabsAdListener : IDPAdListener()

/** The one-tab news page's own listener behind the reporting wrapper. */
class OneTabNewsListener : IDPNewsListener()

/** The one-tab news page's own ad listener behind the reporting wrapper. */
class OneTabAdListener : IDPAdListener()
