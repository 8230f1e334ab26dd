package app.marks.edit

import eu.eldenia.features.marks.domain.entity.MapMark
import eu.eldenia.features.marks.domain.entity.allTypes

/**
 * A place type paired with its selection state.
 */
data class PlaceType(val type: MapMark.PlaceType, val selected: Boolean)

/** Every place type, none selected: the place edit's type row before a place is loaded. */
fun defaultPlaceTypes(): List<PlaceType> = MapMark.PlaceType.allTypes().map { PlaceType(it, selected = false) }
