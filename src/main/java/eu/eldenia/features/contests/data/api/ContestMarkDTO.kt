/*
 * Holds one contest mark as a flat serializable record: its document id, type and payload, owning
 * contest, optional title, coordinates, place and description, country code, timestamps and
 * photos.
 */
package eu.eldenia.features.contests.data.api

import androidx.annotation.Keep
import deeper.persistence.couchbase.domain.entity.DocId
import eu.eldenia.core.location.Latitude
import eu.eldenia.core.location.Longitude
import eu.eldenia.features.contests.domain.entity.ContestId
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ContestMarkDTO(

    val docId: DocId,

    val markType: MarkType,

    val markData: ContestMarkDataDTO,

    val contestId: ContestId,

    val title: Title?,

    val longitude: Longitude?,

    val latitude: Latitude?,

    val geocodedLocation: GeocodedLocation?,

    val countryCode: CountryCode,

    val created: Timestamp,

    val updated: Timestamp,

    val userDefinedTime: DateTime,

    val markDescription: MarkDescription?,

    val photos: List<ContestsMarkPhotoDTO>
)
