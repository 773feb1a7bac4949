package unnamed

/** Posted when the home guide is done, so that the home list stops its new-user animation. */
class DramaHomeDetailEventHandler
