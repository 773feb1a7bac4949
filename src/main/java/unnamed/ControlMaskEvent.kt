package unnamed

/** The H5 page's request to mask the tab bar; the main fragment hears it as a [DramaMainRefreshHandler]. */
class ControlMaskEvent(isShow: Boolean, maskColor: String?, animatorDuration: Long, pageKey: String?) :
    DramaMainRefreshHandler(isShow, maskColor, animatorDuration, pageKey)
