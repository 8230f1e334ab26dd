/*
 * Holds a mark's type-specific data in a sealed hierarchy with four direct variants, so an
 * exhaustive when must cover ZaldeTro, SavedWeatherPlace, SonarMark and MapPlace.
 */
package deeper.persistence.couchbase.entity

sealed class CouchbaseMarkData {

    data class ZaldeTro(val fishId: String?, val length: Double?, val weight: Int?, val bait: String?, val technique: String?) : CouchbaseMarkData()

    data class SavedWeatherPlace(val locationServicePlaceId: Long) : CouchbaseMarkData()

    /**
     * This is a plain class rather than a data class, so two instances with equal values still
     * compare unequal.
     */
    class SonarMark(val timeInScan: Long, val depth: Double?, val temperature: Double?) : CouchbaseMarkData()

    /**
     * Each singleton below only fixes type; for example, DockPlace carries "dock".
     */
    sealed class MapPlace(val type: String) : CouchbaseMarkData() {

        object GeneralPlace : MapPlace("place")
        object FishingSpotPlace : MapPlace("fishing_spot")
        object WarningPlace : MapPlace("warning")

        object DockPlace : MapPlace("dock")
        object CampingPlace : MapPlace("camping")
        object ParkingPlace : MapPlace("parking")
        object ShopPlace : MapPlace("shop")
    }
}
