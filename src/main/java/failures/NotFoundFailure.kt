package failures

/**
 * The service knows no contest of the given id.
 */
data object NotFoundFailure : GenericFailure()
