/*
 * Gives each mark kind the fixed string used as its type. Each kind is a singleton object, and the
 * sealed parent keeps matches exhaustive.
 */
package deeper.persistence.couchbase.data.entity

import androidx.annotation.Keep

@Keep
sealed class CouchbaseMarkType(
    val type: String,
) {
    object SavedWeatherPlaceType : CouchbaseMarkType("saved_weather_place")
    object MapPlaceType : CouchbaseMarkType("map_place")
    object SonarMarkType : CouchbaseMarkType("sonar_mark")
    object WelmeNoHomePointType : CouchbaseMarkType("bait_boat_home_point")
    object ZaldeTroType : CouchbaseMarkType("catch_log")
}
