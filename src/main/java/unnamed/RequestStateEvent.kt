package unnamed

/** The state of the ad config request: started (1), answered (2), failed (3). */
class RequestStateEvent(val state: Int)
