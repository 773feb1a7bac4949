package com.syvetor.drama.main

import androidx.fragment.app.Fragment

class FragmentState(var fragment: Fragment) {

    var position = 0
    var selected = false
    var index = 0
    var offset = 0
    var tag: String? = null
    var count = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as FragmentState
        if (selected != that.selected) return false
        if (if (tag != null) tag != that.tag else that.tag != null) return false
        return if (offset != that.offset) false else position == that.position && index == that.index && count == that.count

    }

    override fun hashCode(): Int {
        var result = selected.hashCode()
        result = 31 * result + if (tag != null) tag!!.hashCode() else 0
        result = 31 * result + offset
        result = 31 * result + position
        result = 31 * result + index
        result = 31 * result + count
        return result
    }
}
