package com.syvetor.drama.play

/** Asks the player fragments to pause (status 0) or resume (1) the video while a dialog or page covers it. */
class VideoStatusEvent(@JvmField val status: Int)
