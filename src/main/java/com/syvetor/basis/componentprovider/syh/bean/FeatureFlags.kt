/*
 * Holds thirteen mutable flags, all false by default; as a data class its equality, hashCode and
 * copy cover every flag, and one method switches four of them on together.
 */
package com.syvetor.basis.componentprovider.syh.bean

data class FeatureFlags(
    var active: Boolean = false,
    var visible: Boolean = false,
    var enabled: Boolean = false,
    var locked: Boolean = false,
    var pending: Boolean = false,
    var ready: Boolean = false,
    var expired: Boolean = false,
    var hidden: Boolean = false,
    var selected: Boolean = false,
    var checked: Boolean = false,
    var muted: Boolean = false,
    var pinned: Boolean = false,
    var archived: Boolean = false
) {
    /** Turns on the active, pending, ready and expired flags. */
    fun activateCore() {
        // Only sets flags and never clears any, so repeat calls change nothing.
        active = true
        pending = true
        ready = true
        expired = true
    }
}
