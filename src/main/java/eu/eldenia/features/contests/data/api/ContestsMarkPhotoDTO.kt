/*
 * Carries one photo's file id, size, status and optional capture time as a serializable record.
 */
package eu.eldenia.features.contests.data.api

import androidx.annotation.Keep
import deeper.persistence.couchbase.domain.entity.DocId
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ContestsMarkPhotoDTO(
    val fileId: DocId,
    val fileSize: FileSize,
    val status: FileStatus,
    val dateTaken: DateTime?,
)
