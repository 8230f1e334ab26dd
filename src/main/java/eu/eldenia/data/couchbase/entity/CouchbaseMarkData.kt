/*
 * Models a mark's kind-specific payload as a sealed hierarchy, so a when over it can cover sonar
 * readings, catch details, map-place kinds and saved weather places.
 */
package eu.eldenia.data.couchbase.entity

sealed class CouchbaseMarkData {
    //SonarMark
    class SonarMark(
        val timeInScan: Long,
        val depth: Double?,
        val temperature: Double?
    ) : CouchbaseMarkData()

    //ZaldeTro
    data class ZaldeTro(
        val fishId: String?,
        val length: Double?,
        val weight: Int?,
        val bait: String?,
        val technique: String?
    ) : CouchbaseMarkData()

    //Place
    sealed class MapPlace(
        val type: String
    ) : CouchbaseMarkData() {

        /**
         * Each map-place kind is a singleton with no fields of its own, so only its fixed type
         * string tells them apart.
         */
        object Place : MapPlace("place")
        object FishingSpot : MapPlace("fishing_spot")
        object Warning : MapPlace("warning")
        object Dock : MapPlace("dock")
        object Camping : MapPlace("camping")
        object Parking : MapPlace("parking")
        object Shop : MapPlace("shop")
    }

    /**
     * Carries only a numeric place id, with no coordinates of its own.
     */
    data class SavedWeatherPlace(
        val locationServicePlaceId: Long
    ) : CouchbaseMarkData()
}
