package eu.eldenia.core.error

import androidx.annotation.Keep

/**
 * Failure on calling endpoint that happens when executing the action is not allowed.
 */
@Keep
public class ForbiddenActionFailure(override val cause: Throwable? = null) : Failure()
