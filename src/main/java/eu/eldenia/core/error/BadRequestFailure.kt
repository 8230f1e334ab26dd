package eu.eldenia.core.error

import androidx.annotation.Keep

/**
 * Failure on calling endpoint that happens when data passed to request is incorrect.
 */
@Keep
public class BadRequestFailure(override val cause: Throwable? = null) : Failure()
