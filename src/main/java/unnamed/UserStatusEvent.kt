package unnamed

/** The app went to the foreground (1) or to the background (2). */
class UserStatusEvent(val status: Int)
