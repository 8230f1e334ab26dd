/*
 * Holds the screen state for a single mark, with its text, photos, attributes, map location and
 * button states.
 */
package app.mirera

import android.location.Location
import app.contests.sharecatch.ShareCatchButtonState
import app.effect.AttributesRowUiState
import app.fishing.res.DrawableIds
import app.mapitem.GoToSpotState
import deeper.persistence.couchbase.domain.entity.DocId

/**
 * Every field has a default, so MarkCytaNiaState() gives a placeholder with loading false and no
 * location.
 */
data class MarkCytaNiaState(
    val markId: DocId = DocId.of(""),
    val title: String = "",
    val subtitle: String = "",
    val photoList: MutableList<String> = mutableListOf(),
    val attributes: AttributesRowUiState = AttributesRowUiState(),
    val description: String = "",
    val mapLocation: Location? = null,
    val goToSpotState: GoToSpotState = GoToSpotState(),
    val locationText: String = "",
    val loading: Boolean = false,
    val markerIconRedId: Int = DrawableIds.markerIcon,
    val shareCatchButtonState: ShareCatchButtonState = ShareCatchButtonState(),
    val shareCatchBackgroundVisible: Boolean = false,
) {
    /**
     * Only the attributes row and the description count as details, so a mark with just a title or
     * photos gives false. With every default, both parts are empty and the result is false.
     */
    fun hasDetails() = attributes.isNotEmpty || description.isNotEmpty()
}
