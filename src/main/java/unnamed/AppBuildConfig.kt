package unnamed

import com.blankj.utilcode.util.MetaDataUtils
import com.syvetor.basis.utils.AppContextHolder

/** The install's build facts: its distribution channel and the product id it is packed with. */
object AppBuildConfig {
    val channel: String
        get() = ChannelManager.getChannel(AppContextHolder.getContext())

    /** The manifest's PRODUCT_ID meta-data; 0 when the install names none. */
    val productId: Int
        get() = MetaDataUtils.getMetaDataInApp("PRODUCT_ID").toIntOrNull() ?: 0
}
