/*
 * Holds one stored file's id, size and status, used for mark photos.
 */
package eu.eldenia.data.couchbase.entity

data class CouchbaseFileInfo(
    val fileId: String,
    val fileSize: Long,
    val status: String
)
