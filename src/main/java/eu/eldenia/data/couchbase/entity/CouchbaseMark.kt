/*
 * Describes one map mark at a latitude and longitude, with optional text fields, photos and
 * kind-specific data in markData. The type field defaults to "mark" and legacyMarkId defaults to
 * null.
 */
package eu.eldenia.data.couchbase.entity

data class CouchbaseMark(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val title: String?,
    val geocodedLocation: String?,
    val markDescription: String?,
    val markPhotos: List<CouchbaseFileInfo>,
    val associatedSession: String?,
    val userDefinedTime: String,
    val created: Long,
    val updated: Long,
    val markType: String,
    val markData: CouchbaseMarkData,
    val legacyMarkId: String? = null,
    val type: String = "mark"
)
