package com.syvetor.drama.innerbuy

/** Posted when the VIP purchase activity goes away. */
class DramaInnerBuyDestroyEvent
