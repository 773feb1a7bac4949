package unnamed

/** The user's visit counts: today's, all-time, and when the last visit was. */
class DailyVisitRecord {
    var dailyCount: Int = 0
    var totalCount: Int = 0
    var lastVisitTime: Long = 0L
}
