package unnamed

/** Shows or hides the mask over the drama main fragment's tab bar, for the page [pageKey]. */
open class DramaMainRefreshHandler(
    val isShow: Boolean,
    val maskColor: String?,
    val animatorDuration: Long,
    val pageKey: String?
)
