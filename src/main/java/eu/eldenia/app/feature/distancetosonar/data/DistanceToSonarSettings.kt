package eu.eldenia.app.feature.distancetosonar.data

object DistanceToSonarSettings {

    // Config

    const val MIN_DISTANCE_TO_SHOW = 10.0
    /**
     * In seconds, compared with the truncated second counts in goodTimeDiff.
     */
    const val MIN_TIME_DIFF_BETWEEN_LOCATIONS = 3

    const val GOOD_SONAR_HDOP = 9 // hdop < 9
    const val GOOD_PHONE_ACCURACY = 9 // accuracy < 9
    const val REQUIRED_SONAR_HDOP_FOR_5_ACCURACY = 7 // hdop > 7 together with accuracy > 8 means 10 meters accuracy
    const val REQUIRED_PHONE_ACCURACY_FOR_5_ACCURACY = 8f // accuracy > 8 together with hdop > 7 means 10 meters accuracy

    const val MAX_PHONE_LOCATIONS_COUNT = 8
    const val MAX_SONAR_LOCATIONS_COUNT = 13
    const val MAX_PHONE_LOCATION_TIME_DIFF_IN_MILLIS = 60_000L // 1 minute
    const val MAX_LAST_BUFFER_LOCATION_TIME_DIFF_IN_MILLIS = 3000L // 3 sec
    const val MAX_BAD_COORDINATES_COUNT = 5

    /**
     * In km/h, the unit calculateSpeed returns.
     */
    const val MAX_SONAR_LOCATIONS_SPEED_DIFF = 10f // 10 km/h
    const val MAX_PHONE_LOCATIONS_SPEED_DIFF = 10f // 10 km/h

    const val GOOD_GPS_SIGNAL_SEARCH_DELAY_IN_MILLIS = 1000L
    const val GOOD_GPS_SIGNAL_MAX_SEARCH_TIME_IN_SECONDS = 60L
}
