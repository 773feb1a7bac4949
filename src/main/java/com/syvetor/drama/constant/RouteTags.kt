/*
 * Holds four string tags decoded once on first access, and @JvmField lets Java read each one as a
 * plain static field without a getter.
 */
package com.syvetor.drama.constant

import com.syvetor.vipgift.StringDecoder

object RouteTags {
    @JvmField
    val firstTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val secondTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val thirdTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val fourthTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
