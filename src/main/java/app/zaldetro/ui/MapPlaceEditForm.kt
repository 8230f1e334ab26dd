/*
 * Holds the editable fields of a place mark: the shared inputs required by MarkEditInput, plus a
 * place type and a title.
 */
package app.zaldetro.ui

import app.marks3.GeoLocation
import eu.eldenia.core.utils.Id
import eu.eldenia.features.marks.domain.entity.MapMark
import eu.eldenia.features.marks.presentation.edit.Album
import eu.eldenia.features.marks.presentation.edit.Note
import eu.eldenia.features.marks.presentation.edit.Title
import java.time.OffsetDateTime

/**
 * Equality and copy cover all seven fields, so changing any one value gives a distinct instance.
 */
data class MapPlaceEditForm(
    override val id: Id,
    override val album: Album,
    override val note: Note,
    override val location: GeoLocation,
    override val dateTime: OffsetDateTime,
    val type: MapMark.PlaceType,
    val title: Title,
) : MarkEditInput
