package eu.eldenia.core.error

import androidx.annotation.Keep

/**
 * Failure on calling endpoint that happens when call could not be completed, due to inability of making any connection.
 */
@Keep
public data object NoInternetConnectionFailure : Failure()
