package unnamed

import com.syvetor.vipgift.StringDecoder

object AppConstants {
    @JvmField
    val configValue = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
}
