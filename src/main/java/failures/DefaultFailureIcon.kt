package failures

/**
 * A catch shared to a contest has no photo.
 */
data object DefaultFailureIcon : CatchFailure()
