/*
 * Bundles one place's day forecasts and day summaries with an integer update stamp; every field
 * has a default, so an empty instance can be built.
 */
package eu.eldenia.app.feature.weather.forecast.data

data class WeatherViewData(
    val placeId: Long = 0,
    val dayForecastList: List<DayForecast> = listOf(),
    val daySummaryList: List<DaySummary> = listOf(),
    val lastUpdated: Int = 0
) {

    /**
     * Prints only the two list sizes, not their elements, under the labels dayForecast and
     * weekForecast.
     */
    override fun toString(): String {
        return "WeatherViewData(placeId=[$placeId], dayForecast=[${dayForecastList.size}], weekForecast=[${daySummaryList.size}], lastUpdated=[$lastUpdated])"
    }
}
