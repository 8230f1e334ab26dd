package failures

/**
 * No stored mark has the id whose photos are to be uploaded.
 */
data object MarkNotFound : Failure()
