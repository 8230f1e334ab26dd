/*
 * Closed set of view effects, where only ShowWeather carries data, a place id.
 */
package eu.eldenia.app.feature.weather.places

sealed class ViewEffect {
    object GoBack : ViewEffect()
    object OpenSearch : ViewEffect()
    data class ShowWeather(val placeId: Long) : ViewEffect()
}
