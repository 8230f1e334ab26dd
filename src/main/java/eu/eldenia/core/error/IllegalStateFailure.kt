package eu.eldenia.core.error

import androidx.annotation.Keep

/**
 * Failure on encountering an illegal state.
 */
@Keep
public class IllegalStateFailure(override val message: String) : Failure()
