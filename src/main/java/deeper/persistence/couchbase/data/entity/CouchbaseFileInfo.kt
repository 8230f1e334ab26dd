/*
 * Immutable record pairing a file id with its size and a status string.
 */
package deeper.persistence.couchbase.data.entity

import androidx.annotation.Keep

@Keep
data class CouchbaseFileInfo(val fileId: String, val fileSize: Long, val status: String)
