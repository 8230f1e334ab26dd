/*
 * Holds one stored scan session record as an immutable data class. Location may be null, and type
 * defaults to "session" when it is not passed.
 */
package deeper.persistence.couchbase.data.entity

import persistence.couchbase.entity.CouchbaseEntity

import androidx.annotation.Keep

@Keep
data class CouchbaseScan(
    val id: String,
    val duration: Long,
    val created: Long,
    val updated: Long,
    val endTime: Long,
    val sessionType: Int,
    val mac: String,
    val text: String,
    val location: CouchbaseLocation? = null,
    val data: CouchbaseFileInfo,
    val type: String = "session",
) : CouchbaseEntity()
