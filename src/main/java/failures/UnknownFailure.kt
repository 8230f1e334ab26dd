package failures

/**
 * A failure of no known kind; shown as the unknown-error dialog.
 */
data object UnknownFailure : GenericFailure()
