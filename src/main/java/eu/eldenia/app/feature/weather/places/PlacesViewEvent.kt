/*
 * Events the places screen emits: open search, or show weather for a place id.
 */
package eu.eldenia.app.feature.weather.places

internal sealed interface PlacesViewEvent {

    object OpenSearch : PlacesViewEvent

    data class ShowWeather(val placeId: Long) : PlacesViewEvent
}
