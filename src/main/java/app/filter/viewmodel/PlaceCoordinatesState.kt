/*
 * Immutable screen state: two nullable coordinates and an app list, empty by default.
 */
package app.filter.viewmodel

data class PlaceCoordinatesState(
    val longitude: String? = null,
    val latitude: String? = null,
    val coordinatesApplicableApplications:List<CoordinatesApplicableApplication> = emptyList()
)
