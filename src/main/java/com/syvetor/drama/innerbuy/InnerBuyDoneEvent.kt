package com.syvetor.drama.innerbuy

/** Posted when a purchase on the VIP page is done, so a screen waiting on it can check the membership. */
class InnerBuyDoneEvent
