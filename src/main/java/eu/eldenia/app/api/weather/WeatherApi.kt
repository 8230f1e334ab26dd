/*
 * Declares a Retrofit GET endpoint that fetches weather for a location from query parameters. It
 * returns the raw HTTP response, so the caller checks the status and body itself.
 */
package eu.eldenia.app.api.weather

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface WeatherApi {

    /**
     * Retrofit omits any query parameter whose argument is null, so only key, format and q are
     * always sent. A non-2xx status arrives inside the Response rather than being thrown.
     */
    @GET("weather.ashx")
    suspend fun getWeather(
        @Query("key") key: String = "YOUR_WEATHER_API_KEY",
        @Query("format") format: String = "json",
        @Query("q") location: String,
        @Query("extra") extra: String? = null,
        @Query("num_of_days") numOfDays: Int? = null,
        @Query("date") date: String? = null,
        @Query("date_format") dateFormat: String? = null,
        @Query("fx") forecast: String? = null,
        @Query("cc") currentConditions: String? = null,
        @Query("mca") monthlyAverage: String? = null,
        @Query("fx24") dayInformation: String? = null,
        @Query("includelocation") includeLocation: String? = null,
        @Query("tp") hourlyInterval: Int? = null,
        @Query("show_comments") comments: String? = null,
        @Query("callback") jsonCallback: String? = null,
        @Query("showlocaltime") showLocalTime: String? = null,
        @Query("showmap") showMap: String? = null,
        @Query("lang") language: String? = null
    ): Response<WeatherResponse>
}
