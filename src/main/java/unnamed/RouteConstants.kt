package unnamed

/** Pieces shared by the app's route paths. */
object RouteConstants {
    /** Appended to the H5 host and video routes; this build adds nothing. */
    const val routeSuffix = ""
}
