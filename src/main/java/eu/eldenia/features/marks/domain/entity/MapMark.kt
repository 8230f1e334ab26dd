/*
 * Closed set of payloads a map mark can carry, so a when over MapMark can be exhaustive: a catch
 * record, a home point, a place category, a saved weather place or a location.
 */
package eu.eldenia.features.marks.domain.entity

sealed interface MapMark {

    /**
     * Every field has a default, so an empty catch can be created; legacyBait and
     * legacyTechniqueId sit beside the structured bait and technique.
     */
    data class ZaldeTro(
        val fishId: String? = null,
        val length: Double? = null,
        val weight: Int? = null,
        val legacyBait: String? = null,
        val bait: FishingBait = FishingBait.getEmpty(),
        val legacyTechniqueId: String? = null,
        val technique: FishingTechnique = FishingTechnique.getEmpty(),
        val waterTemperature: Double? = null
    ) : MapMark

    data class HomePoint(
        val sessions: List<String>,
        val createdManually: Boolean?
    ) : MapMark

    /**
     * Each category is a singleton whose code string identifies it.
     */
    sealed class PlaceType(val code: String) : MapMark {
        companion object
        object Place : PlaceType("place")
        object FishingSpot: PlaceType("fishing_spot")
        object Warning: PlaceType("warning")
        object Dock: PlaceType("dock")
        object Camping: PlaceType("camping")
        object Parking: PlaceType("parking")
        object Shop: PlaceType("shop")
    }

    data class SavedWeatherPlace(
        val locationServicePlaceId: Long
    ) : MapMark

    class PlaceLocation(
        val id: Long,
        val latitude: Double?,
        val longitude: Double?
    ) : MapMark

}
