/*
 * Holds a stored file's id, size and status text; marks use it for photos and scans use it for
 * data.
 */
package deeper.persistence.couchbase.entity

data class CouchbaseFileInfo(val fileId: String, val fileSize: Long, val status: String)
