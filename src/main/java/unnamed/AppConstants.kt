package unnamed

import com.syvetor.vipgift.StringDecoder

object AppConstants {
    @JvmField
    val configValue = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    /** Prefix of the analytics user id. */
    const val APP_NAME = "drama"

    const val BUILD_NUMBER = 1

    /** Channel used when the install carries none. */
    const val DEFAULT_CHANNEL = 0

    /** No push secret is configured for this build. */
    const val UMENG_PUSH_SECRET = ""

    /** Activities whose class name holds this keyword are asked of [ACTIVITY_FILTER_CLASS] whether the hot-start splash skips them. */
    const val EXTERNAL_ACTIVITY_KEYWORD = ".external."
    const val ACTIVITY_FILTER_CLASS = "unnamed.ExternalActivityFilter"

    /** Background time after which returning to the app shows the hot-start splash. */
    const val DEFAULT_AD_INTERVAL_MS = 180_000L
}
