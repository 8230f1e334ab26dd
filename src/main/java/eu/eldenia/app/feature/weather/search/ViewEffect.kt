/*
 * Search view effects, where only ShowWeather carries data and the other four objects are
 * data-free singletons.
 */
package eu.eldenia.app.feature.weather.search

sealed class ViewEffect {
    object ShowKeyboard : ViewEffect()
    object HideKeyboard : ViewEffect()
    object ClearSearchTerm : ViewEffect()
    object GoBack : ViewEffect()
    data class ShowWeather(val placeId: Long) : ViewEffect()
}
