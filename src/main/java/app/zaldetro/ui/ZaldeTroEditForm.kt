/*
 * Holds the values of a mark edit form: the five MarkEditInput properties plus fish id, length,
 * weight, bait, technique and temperature. The data-class equals is replaced by a comparison of
 * the same eleven fields.
 */
package app.zaldetro.ui

import app.marks3.GeoLocation
import eu.eldenia.core.measurement.Length
import eu.eldenia.core.measurement.Mass
import eu.eldenia.core.measurement.Temperature
import eu.eldenia.core.utils.Id
import eu.eldenia.features.marks.domain.entity.FishingBait
import eu.eldenia.features.marks.domain.entity.FishingTechnique
import eu.eldenia.features.marks.presentation.edit.Album
import eu.eldenia.features.marks.presentation.edit.FishId
import eu.eldenia.features.marks.presentation.edit.Note
import java.time.OffsetDateTime

data class ZaldeTroEditForm(
  override val id: Id,
  override val album: Album,
  override val note: Note,
  override val location: GeoLocation,
  override val dateTime: OffsetDateTime,
  val fishId: FishId,
  val length: Length,
  val weight: Mass,
  val bait: FishingBait,
  val technique: FishingTechnique,
  val temperature: Temperature
) : MarkEditInput {

  // Field-by-field comparison; equal only if every field matches.
  override fun equals(other: Any?): Boolean {
    if (other == null) return false
    if (other !is ZaldeTroEditForm) return false
    // Every comparison is evaluated into the list before all runs, so none is skipped. hashCode
    // stays the data-class one over these eleven constructor fields, so it agrees with this
    // equals.
    return listOf(
      id == other.id,
      album == other.album,
      note == other.note,
      location == other.location,
      dateTime == other.dateTime,
      fishId == other.fishId,
      length == other.length,
      weight == other.weight,
      bait == other.bait,
      technique == other.technique,
      temperature == other.temperature
    ).all { it }
  }
}
