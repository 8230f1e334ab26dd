/*
 * Outcome of a weather load: the data on success, or one of three failure kinds.
 */
package eu.eldenia.app.feature.weather

sealed class LoadWeatherResult {
    data class Success(val weatherData: WeatherData) : LoadWeatherResult()
    sealed class Failure : LoadWeatherResult() {
        object NoConnection : Failure()
        object NoData : Failure()
        object Unknown : Failure()
    }
}
