/*
 * Latitude and longitude pair; UNSET puts NaN in both to mean no known location.
 */
package eu.eldenia.features.valrovan.domain.model

data class WaterInfoPoint(
    val lat: Double,
    val lng: Double,
) {
    companion object {
        val UNSET = WaterInfoPoint(Double.NaN, Double.NaN)
    }
}
