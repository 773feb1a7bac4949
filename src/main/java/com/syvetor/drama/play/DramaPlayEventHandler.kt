package com.syvetor.drama.play

/** Tells the player screen to show a short loading hint (type -1) with the given message. */
class DramaPlayEventHandler {
    var type: Int = 0
    var message: String = ""
}
