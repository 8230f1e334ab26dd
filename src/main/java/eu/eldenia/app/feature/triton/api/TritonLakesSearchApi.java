/*
 * Retrofit declaration of a suspending GET to search/things that sends lat, lon and q as query
 * parameters and returns the raw Response around a LakeResponse.
 */
package eu.eldenia.app.feature.triton.api;

import kotlin.coroutines.Continuation;

import eu.eldenia.app.feature.cidregistry.search.model.LakeResponse;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TritonLakesSearchApi {
   @GET("search/things")
   Object getLakeAreas(@Query("lat") double lat, @Query("lon") double lon, @Query("q") String query, Continuation<? super Response<LakeResponse>> continuation);
}
