/*
 * Retrofit endpoint that fetches the user's agreements, sending the Authorization header value and
 * a lang query parameter.
 */
package eu.eldenia.app.modules.gdpr.service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface UserBackend {

	@GET("user/agreements")
	Call<List<AgreementResponse>> getAgreements(@Header("Authorization") String authorization, @Query("lang") String lang);

}
