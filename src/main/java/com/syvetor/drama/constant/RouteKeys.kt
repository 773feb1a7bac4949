/*
 * Holds four string keys, each decoded once when the object first loads and exposed to Java as a
 * static field through @JvmField.
 */
package com.syvetor.drama.constant

import com.syvetor.vipgift.StringDecoder

object RouteKeys {
    @JvmField
    val firstKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val secondKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val thirdKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val fourthKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
