/*
 * Holds four texts that StringDecoder.decode builds from byte-array pairs once, when TextConstants
 * is first loaded.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

object TextConstants {
    @JvmField
    val firstText = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    @JvmField
    val secondText = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    @JvmField
    val thirdText = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    @JvmField
    val fourthText = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )
}
