/*
 * Turns each kind of map mark into a fixed storage key string, and lets a Mark reuse that key
 * through its mark data.
 */
package app.marks3

import eu.eldenia.features.marks.domain.entity.MapMark

fun MapMark.toStorageKey(): String {
    return when (this) {
        is MapMark.ZaldeTro -> "catch_log"
        is MapMark.PlaceLocation -> "sonar_mark"
        is MapMark.PlaceType -> "map_place"
        is MapMark.SavedWeatherPlace -> "saved_weather_place"
        is MapMark.HomePoint -> "bait_boat_home_point"
    }
}

/**
 * Gives the same key as its wrapped markData.
 */
fun Mark.toStorageKeyOfMark(): String {
    return markData.toStorageKey()
}
