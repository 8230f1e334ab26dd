package eu.eldenia.core.error

import androidx.annotation.Keep

/**
 * Failure on calling endpoint that happens when server is unable to complete operation.
 */
@Keep
public class ServerFailure(override val cause: Throwable? = null) : Failure()
