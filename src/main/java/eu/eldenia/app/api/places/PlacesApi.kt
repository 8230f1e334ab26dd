/*
 * Declares geocoding calls that ask for JSON: search turns free text into a list of matches, and
 * reverse turns coordinates into a single match.
 */
package eu.eldenia.app.api.places

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface PlacesApi {

    /**
     * Query and language have no defaults and come after parameters that do, so callers skip the
     * defaults by using named arguments. Retrofit leaves a null query or coordinate out of the
     * URL.
     */
    @GET("search.php?")
    suspend fun geocode(@Query("user_key") key: String = "XTUM0Q0ZRQ29wVUJYeE1yTmllY0dMeFZKZFZ\u00c2\u00bamaHF1Mm5xQUlWQUtJODFxeGNpcFlydlZLckM2MGdWellYTmVJMgoKYXBwVG9rZW49MDI0NzYwOWEtYThiYi00N2VmLTk4NTYtYTFlYmRlODZiYTRiCnBhY2thZ2VOYW1lPWNvbS5mcmlkYXlsYWIuZGVlcGVyCm9ubGluZUxpY2Vuc2U9MQpwcm9kdWN0cz1zZGstYW5kcm9pZC00LioKd2F0ZXJtYXJrPWN1c3RvbQo",
                        @Query("format") format: String = "json",
                        @Query("q") query: String?,
                        @Query("addressdetails") includeAddress: Int = 1,
                        @Query("accept-language") language: String
    ): Response<List<PlacesSearchResponse>>

    /**
     * Returns a single object rather than a list, and sends zoom 14 unless the caller passes
     * another level.
     */
    @GET("reverse?")
    suspend fun reverseGeocode(@Query("user_key") key: String = "XTUM0Q0ZRQ29wVUJYeE1yTmllY0dMeFZKZFZ\u00c2\u00bamaHF1Mm5xQUlWQUtJODFxeGNpcFlydlZLckM2MGdWellYTmVJMgoKYXBwVG9rZW49MDI0NzYwOWEtYThiYi00N2VmLTk4NTYtYTFlYmRlODZiYTRiCnBhY2thZ2VOYW1lPWNvbS5mcmlkYXlsYWIuZGVlcGVyCm9ubGluZUxpY2Vuc2U9MQpwcm9kdWN0cz1zZGstYW5kcm9pZC00LioKd2F0ZXJtYXJrPWN1c3RvbQo",
                               @Query("format") format: String = "json",
                               @Query("lat") latitude: Double?,
                               @Query("lon") longitude: Double?,
                               @Query("accept-language") language: String,
                               @Query("zoom") zoom: Int = 14
    ): Response<PlacesSearchResponse>

}
