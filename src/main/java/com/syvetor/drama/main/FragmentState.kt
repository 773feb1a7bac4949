/*
 * Wraps a fragment together with position, selection, index, offset, tag and count values, and
 * gives the wrapper value equality over those values only.
 */
package com.syvetor.drama.main

import androidx.fragment.app.Fragment

class FragmentState(var fragment: Fragment) {

    var mPosition = 0
    var selected = false
    var mIndex = 0
    var mOffset = 0
    var tag: String? = null
    var mCount = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as FragmentState
        if (selected != that.selected) return false
        if (if (tag != null) tag != that.tag else that.tag != null) return false
        // The wrapped fragment takes no part in equality, so two states holding different
        // fragments but the same values compare equal.
        return if (mOffset != that.mOffset) false else mPosition == that.mPosition && mIndex == that.mIndex && mCount == that.mCount

    }

    override fun hashCode(): Int {
        var result = selected.hashCode()
        // A null tag hashes to 0, which matches equals treating two null tags as equal.
        result = 31 * result + if (tag != null) tag!!.hashCode() else 0
        result = 31 * result + mOffset
        result = 31 * result + mPosition
        result = 31 * result + mIndex
        result = 31 * result + mCount
        return result
    }
}
