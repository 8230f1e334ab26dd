package eu.eldenia.core.error

import androidx.annotation.Keep

/**
 * Failure on calling endpoint that happens when the response from the server could not be parsed.
 */
@Keep
public class UnexpectedResponseFailure(override val cause: Throwable? = null) : Failure()
