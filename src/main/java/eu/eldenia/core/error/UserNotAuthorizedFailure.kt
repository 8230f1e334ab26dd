package eu.eldenia.core.error

import androidx.annotation.Keep

/**
 * Failure on calling endpoint that happens when user is not allowed to perform action.
 */
@Keep
public class UserNotAuthorizedFailure(override val cause: Throwable? = null) : Failure()
