package eu.eldenia.core.error

import androidx.annotation.Keep

/**
 * Failure on checking legality of given arguments.
 */
@Keep
public class IllegalArgumentFailure(override val message: String) : Failure()
