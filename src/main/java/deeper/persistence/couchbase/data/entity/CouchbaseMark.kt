/*
 * Stores one location mark: coordinates, optional text fields, attached photo file records,
 * created and updated times, and typed mark data. legacyMarkId is null unless given, and type
 * defaults to "mark".
 */
package deeper.persistence.couchbase.data.entity

import persistence.couchbase.entity.CouchbaseEntity
import androidx.annotation.Keep

@Keep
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
) : CouchbaseEntity()
