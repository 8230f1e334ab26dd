package eu.eldenia.core.error

import androidx.annotation.Keep

/**
 * Failure on calling endpoint that happens when some object already exists on server or local storage.
 */
@Keep
public class ConflictFailure(override val cause: Throwable? = null) : Failure()
