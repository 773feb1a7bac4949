package com.syvetor.drama.play

/** Asks the CSJ player to pause (status 0) or resume (1) its video; posted by the floating web window. */
class DramaPlayEvent(@JvmField val status: Int)
