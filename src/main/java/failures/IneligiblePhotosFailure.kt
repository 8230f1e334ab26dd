package failures

/**
 * The catch's photos may not be used in the contest.
 */
data object IneligiblePhotosFailure : CatchFailure()
