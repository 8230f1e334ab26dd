package app.zaldetro.ui

import app.marks3.GeoLocation
import eu.eldenia.core.utils.Id
import eu.eldenia.features.marks.presentation.edit.Album
import eu.eldenia.features.marks.presentation.edit.Note
import java.time.OffsetDateTime

/**
 * A mark being edited, as its edit form holds it: a catch (ZaldeTroEditForm) or a map place
 * (MapPlaceEditForm). The Kotlin form of MarkEditInput.java (left out), which its Kotlin forms
 * can't implement.
 */
sealed interface MarkEditInput {
    val id: Id
    val album: Album
    val note: Note
    val location: GeoLocation
    val dateTime: OffsetDateTime
}
