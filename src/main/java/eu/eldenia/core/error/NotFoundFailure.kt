package eu.eldenia.core.error

import androidx.annotation.Keep

/**
 * Failure on calling endpoint that happens when some object is not found on server or local storage.
 */
@Keep
public data object NotFoundFailure : Failure()
