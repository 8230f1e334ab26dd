package app.error2

/**
 * When there are no connection a [Failure] will be created. Every 'no internet connection' error
 * will be represented with this class.
 */
data object NoInternetConnectionFailure : Failure()
