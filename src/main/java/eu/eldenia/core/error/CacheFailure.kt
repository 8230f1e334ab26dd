package eu.eldenia.core.error

import androidx.annotation.Keep

/**
 * Failure on local storage operation.
 */
@Keep
public class CacheFailure(override val cause: Throwable? = null) : Failure()
