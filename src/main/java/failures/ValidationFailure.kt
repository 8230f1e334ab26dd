package failures

/**
 * The contest service refused the request's data (its VALIDATION_FAILED code).
 */
data object ValidationFailure : GenericFailure()
