package failures

/**
 * The user fails the contest's participation policy (ContestMarkUploader's user check).
 */
data object ZaldeTroFailure : Failure()
