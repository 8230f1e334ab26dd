package eu.eldenia.core.error

import androidx.annotation.Keep

/**
 * Core Failure class that represents result of unsuccessful operation.
 */
@Keep
public open class Failure : Throwable()
