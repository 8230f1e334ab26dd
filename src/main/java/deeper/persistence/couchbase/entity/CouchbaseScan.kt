/*
 * Describes a scan session stored as a Couchbase entity, with timing fields, device mac, optional
 * location and data file info.
 */
package deeper.persistence.couchbase.entity

/**
 * type defaults to "session", while CouchbaseMark defaults to "mark".
 */
data class CouchbaseScan(val id: String, val duration: Long, val created: Long, val updated: Long,
                         val endTime: Long, val sessionType: Int, val mac: String, val text: String,
                         val location: CouchbaseLocation? = null, val data: CouchbaseFileInfo,
                         val type: String = "session") : CouchbaseEntity()
