/*
 * Converts a mark both ways between the Couchbase storage entity and the domain Mark. Scalar
 * fields are copied one to one, while photos and mark data go through their own mappers.
 */
package app.marks.mapping

import app.fileinfo.toCouchbaseFileInfo
import app.fileinfo.toFileInfo
import app.marks3.Mark
import app.marks3.toStorageKeyOfMark
import deeper.persistence.couchbase.data.entity.CouchbaseMark

fun CouchbaseMark.toDomainMark(): Mark =
    Mark(
        id = id,
        latitude = latitude,
        longitude = longitude,
        title = title,
        geocodedLocation = geocodedLocation,
        markDescription = markDescription,
        markPhotos = markPhotos.map { it.toFileInfo() },
        associatedSession = associatedSession,
        userDefinedTime = userDefinedTime,
        created = created,
        updated = updated,
        markData = markData.toDomainMark(),
        legacyMarkId = legacyMarkId
    )

fun Mark.toCouchbaseMark(): CouchbaseMark =
    CouchbaseMark(
        id = id,
        latitude = latitude,
        longitude = longitude,
        title = title,
        geocodedLocation = geocodedLocation,
        markDescription = markDescription,
        markPhotos = markPhotos.map { it.toCouchbaseFileInfo() },
        associatedSession = associatedSession,
        userDefinedTime = userDefinedTime,
        created = created,
        updated = updated,
        markType = toStorageKeyOfMark(),
        markData = markData.toCouchbaseData(),
        legacyMarkId = legacyMarkId
    )
