/*
 * Reads one numeric segment of a string split on a decoded separator, returning 1.0 for null,
 * empty, negative-index or unparsable input.
 */
package com.syvetor.drama.util

import com.syvetor.vipgift.StringDecoder

object NumberSegmentParser {

    fun parseNumberAt(s: String?, index: Int): Double {
        try {
            if (s.isNullOrEmpty() || index < 0) return 1.0
            val segments = s.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // An index past the last segment throws and also yields 1.0.
            val resultSegment = if (segments.size == 1 && index == 0) {
                s.toDouble()
            } else {
                segments[index].toDouble()
            }
            return resultSegment
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 1.0
    }
}
