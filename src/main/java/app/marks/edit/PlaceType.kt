package app.marks.edit

import eu.eldenia.features.marks.domain.entity.MapMark

/**
 * A place type paired with its selection state.
 */
data class PlaceType(val type: MapMark.PlaceType, val selected: Boolean)
