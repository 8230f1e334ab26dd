/*
 * A Retrofit HTTP interface whose methods take a Kotlin Continuation and return Object, so
 * coroutine callers use them as suspend functions and resume with a Response.
 */
package eu.eldenia.features.subscriptions.data.api.volturnus;

import kotlin.coroutines.Continuation;

import eu.eldenia.features.subscriptions.data.model.ProcessTransactionModel;
import eu.eldenia.features.subscriptions.data.model.ProductOfferModel;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface VolturnusApi {

    /**
     * Sends the body in a POST to a path relative to the base URL. The ProcessTransactionModel
     * reply comes back inside a Response, so HTTP error codes arrive as a value.
     */
    @POST("google/processTransaction")
    Object processTransaction(@Body CheckSubscriptionRequestBody checkSubscriptionRequestBody, Continuation<? super Response<ProcessTransactionModel>> continuation);

    /**
     * Takes no parameters and yields the whole offer list inside a Response.
     */
    @GET("google/products")
    Object getProducts(Continuation<? super Response<List<ProductOfferModel>>> continuation);
}
