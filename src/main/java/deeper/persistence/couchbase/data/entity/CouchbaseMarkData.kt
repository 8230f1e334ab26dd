/*
 * Defines the closed set of payloads a stored mark can carry. Because the class is sealed, a
 * `when` over CouchbaseMarkData can cover every subtype without an else branch. @Keep stops code
 * shrinking from removing or renaming these classes and their members.
 */
package deeper.persistence.couchbase.data.entity

import androidx.annotation.Keep

@Keep
sealed class CouchbaseMarkData {
    @Keep
    data class SavedWeatherPlace(
        val locationServicePlaceId: Long,
    ) : CouchbaseMarkData()

    @Keep
    sealed class MapPlace(val type: String) : CouchbaseMarkData() {
        object Warning : MapPlace("warning")
        object Shop : MapPlace("shop")
        object FishingSpot : MapPlace("fishing_spot")
        object Dock : MapPlace("dock")
        object Camping : MapPlace("camping")
        object Parking : MapPlace("parking")
        object Place2 : MapPlace("place")
    }

    /**
     * SonarMark is a plain class, not a data class, so equality compares references rather than
     * field values.
     */
    @Keep
    class SonarMark(
        val timeInScan: Long,
        val depth: Double?,
        val temperature: Double?,
    ) : CouchbaseMarkData()

    /**
     * WelmeNoHomePoint() with no arguments is valid, with an empty session list and null
     * createdManually, and it also uses reference equality.
     */
    @Keep
    class WelmeNoHomePoint(
        val sessions: List<String> = listOf(),
        val createdManually: Boolean? = null,
    ) : CouchbaseMarkData()

    /**
     * Every field defaults to null, so an empty ZaldeTro() is valid.
     */
    @Keep
    data class ZaldeTro(
        val fishId: String? = null,
        val length: Double? = null,
        val weight: Int? = null,
        val bait: String? = null,
        val baitCode: String? = null,
        val otherBaitName: String? = null,
        val technique: String? = null,
        val techniqueCode: String? = null,
        val otherTechniqueName: String? = null,
        val waterTemperature: Double? = null,
    ) : CouchbaseMarkData()

}
