package unnamed

/** The app's visit counts: today's, all-time, and when the last visit was. */
class VisitStatsRecord {
    var dailyCount: Int = 0
    var totalCount: Int = 0
    var lastVisitTime: Long = 0L
}
