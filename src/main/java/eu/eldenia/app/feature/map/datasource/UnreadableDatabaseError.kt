/*
 * An IOException for a database that cannot be read, with optional cause.
 */
package eu.eldenia.app.feature.map.datasource

import java.io.IOException

class UnreadableDatabaseError(
    message: String,
    cause: Throwable? = null
) : IOException(message, cause)
