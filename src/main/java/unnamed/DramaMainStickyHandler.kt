package unnamed

/** Sticky: the route the main screen was opened with; the drama main fragment switches to the tab it names. */
class DramaMainStickyHandler(val destTransitFragmentKey: String)
