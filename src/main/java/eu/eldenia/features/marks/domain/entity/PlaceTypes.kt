/*
 * Lists all seven PlaceType objects in fixed order, reachable as MapMark.PlaceType.allTypes()
 * through the empty companion.
 */
package eu.eldenia.features.marks.domain.entity

fun MapMark.PlaceType.Companion.allTypes() =
    listOf(
        MapMark.PlaceType.Place,
        MapMark.PlaceType.FishingSpot,
        MapMark.PlaceType.Warning,
        MapMark.PlaceType.Dock,
        MapMark.PlaceType.Camping,
        MapMark.PlaceType.Parking,
        MapMark.PlaceType.Shop
    )
