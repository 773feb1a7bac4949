package unnamed

/** Posted when an award was received, so that the balance views read the balance again. */
class AwardEvent
