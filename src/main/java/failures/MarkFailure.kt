package failures

/**
 * The mark to upload to a contest fails the upload policy (ContestMarkUploader's mark check).
 */
data object MarkFailure : Failure()
