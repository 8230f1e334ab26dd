/*
 * Holds one map mark's display fields, ready for a list row, alongside the underlying MapMark they
 * come from.
 */
package app.marks

import app.fishing.model.ComponentImageBoxState
import eu.eldenia.features.marks.domain.entity.MapMark

data class MarkItem(
    val markId: String,
    val created: Long,
    val latitude: Double,
    val longitude: Double,
    val title: String?,
    val imageState: ComponentImageBoxState,
    val description: String,
    val placeDate: String,
    val markData: MapMark,
    val geocodedLocation: String?,
)
