/*
 * Declares Retrofit HTTP endpoints relative to the service's base URL, each written in the Java
 * form of a Kotlin suspend function, with a trailing Continuation parameter and an Object return.
 * The two deeper endpoints and the agreement update hand back the raw Response<ResponseBody>,
 * while the agreement listing resumes with a list parsed into AgreementResponse values.
 */
package eu.eldenia.app.api.varuna;

import kotlin.coroutines.Continuation;

import eu.eldenia.app.deepersreporting.LocationReport;
import eu.eldenia.app.feature.accounts.agreements.AgreementResponse;
import eu.eldenia.app.feature.accounts.agreements.detail.AgreementBody;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Varuna API interface.
 */
public interface VarunaApi {

	@POST("deeper/locations")
	Object sendDeeperLocationsAsync(@Body LocationReport report,
		Continuation<? super Response<ResponseBody>> continuation);

	@GET("deeper/hello")
	Object sendDeeperHelloAsync(Continuation<? super Response<ResponseBody>> continuation);



	/**
	 * The agreementCode argument fills the {agreementCode} path segment, and agreementBody is
	 * serialized as the PUT request body.
	 */
	@PUT("user/agreements/{agreementCode}")
	Object setAgreement(
		@Path("agreementCode") String agreementCode,
		@Body AgreementBody agreementBody,
		Continuation<? super Response<ResponseBody>> continuation
	);

	/**
	 * The locale value is sent as the lang query parameter, for example user/agreements?lang=en
	 * for "en".
	 */
	@GET("user/agreements")
	Object getAgreements(
		@Query("lang") String locale,
		Continuation<? super List<AgreementResponse>> continuation
	);
}
