package failures

/**
 * The catch lacks details (such as length or weight) that the contest asks for.
 */
data object MissingDetailsFailure : CatchFailure()
