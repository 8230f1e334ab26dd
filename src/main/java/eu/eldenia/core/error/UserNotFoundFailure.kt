package eu.eldenia.core.error

import androidx.annotation.Keep

/**
 * Failure on user operation that happens when there is an attempt to perform an operation on non existing user
 */
@Keep
public class UserNotFoundFailure(override val cause: Throwable? = null) : Failure()
