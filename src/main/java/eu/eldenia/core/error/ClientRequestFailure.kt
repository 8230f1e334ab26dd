package eu.eldenia.core.error

import androidx.annotation.Keep

/**
 * Failure on calling endpoint that happens when the request could not be constructed on the client side.
 */
@Keep
public class ClientRequestFailure(override val cause: Throwable? = null) : Failure()
