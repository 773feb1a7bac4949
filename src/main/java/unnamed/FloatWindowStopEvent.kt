package unnamed

/** Posted by the H5 page when the floating window stopped. */
class FloatWindowStopEvent
