package failures

/**
 * The catch lacks what the contest needs to count it.
 */
data object MissingCatchFailure : CatchFailure()
