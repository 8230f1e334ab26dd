package deeper.persistence.couchbase.entity

/**
 * markType is a plain String kept apart from markData, so nothing here ties the two together.
 * legacyMarkId defaults to null and type to "mark", so callers may omit both.
 */
data class CouchbaseMark(val id: String,

                          //location
                          val latitude: Double, val longitude: Double,

                          //title, location, description, photos
                          val title: String?, val geocodedLocation: String?,
                          val markDescription: String?, val markPhotos: List<CouchbaseFileInfo>,

                          //associated session + time data
                          val associatedSession: String?, val userDefinedTime: String,

                          //created, updated timestamps
                          val created: Long, val updated: Long,

                          //type + data about this mark
                          val markType: String, val markData: CouchbaseMarkData,

                          //id of the legacy mark
                          val legacyMarkId: String? = null,

                          val type: String = "mark") : CouchbaseEntity()
