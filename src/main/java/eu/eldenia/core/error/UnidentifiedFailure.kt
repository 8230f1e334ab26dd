package eu.eldenia.core.error

import androidx.annotation.Keep

/**
 * Failure on calling endpoint that happens when operation, given particular data - could not be successfully finished, for unspecified
 * reasons.
 */
@Keep
public class UnidentifiedFailure(override val cause: Throwable? = null) : Failure()
