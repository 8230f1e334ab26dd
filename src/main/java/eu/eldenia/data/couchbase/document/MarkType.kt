package eu.eldenia.data.couchbase.document

/**
 * The kind of a mark document, stored under "markType" as its [value] (the same strings as
 * CouchbaseMarkType's); parcels carry its name.
 */
enum class MarkType(val value: String) {
    SAVED_WEATHER_PLACE("saved_weather_place"),
    MAP_PLACE("map_place"),
    SONAR_MARK("sonar_mark"),
    BAIT_BOAT_HOME_POINT("bait_boat_home_point"),
    CATCH_LOG("catch_log");

    fun toStoredValue(): String = value

    companion object {
        /** The type stored as [value]; a missing or unknown one reads as the new marks' default. */
        fun fromString(value: String?): MarkType = entries.firstOrNull { it.value == value } ?: SAVED_WEATHER_PLACE
    }
}
