/*
 * Retrofit interface of suspend HTTP calls for the user endpoints: existence checks, fetching a
 * user, registering and logging in through Google, Facebook or native credentials, refreshing
 * tokens, updating name or email, deleting the user, and email-based validation or reset. Most
 * login and refresh calls decode an AuthorizationTokenModel.
 */
package eu.eldenia.features.authentication.data.api

import eu.eldenia.features.authentication.data.model.AuthorizationTokenModel
import eu.eldenia.features.authentication.data.model.NativeLoginModel
import eu.eldenia.features.authentication.data.model.NativeRegistrationModel
import eu.eldenia.features.authentication.data.model.OperationStatusModel
import eu.eldenia.features.authentication.data.model.SocialLoginModel
import eu.eldenia.features.authentication.data.model.SocialRegistrationModel
import eu.eldenia.features.authentication.data.model.UserModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface UserApi {

    /**
     * Each map entry is sent as its own query parameter.
     */
    @GET("rest/user/exists")
    suspend fun exists(@QueryMap parameters: Map<String, String>): ExistsResponseBody

    @GET("rest/user")
    suspend fun getUser(@Query(value = "token") token: String): UserModel

    @POST("rest/user/register/google")
    suspend fun createGoogleUser(@Body body: SocialRegistrationModel): AuthorizationTokenModel

    /**
     * Decoded as a plain String, unlike the Google variant's token model.
     */
    @POST("rest/user/register/facebook")
    suspend fun createFacebookUser(@Body body: SocialRegistrationModel): String

    /**
     * No return type, so success shows only as the call completing without an exception.
     */
    @POST("rest/user/register")
    suspend fun createNativeUser(@Body body: NativeRegistrationModel)

    @POST("rest/user/login-google")
    suspend fun loginGoogleUser(@Body body: SocialLoginModel): AuthorizationTokenModel

    @POST("rest/user/loginFb")
    suspend fun loginFacebookUser(@Body body: SocialLoginModel): AuthorizationTokenModel

    @POST("rest/user/login")
    suspend fun loginNativeUser(@Body body: NativeLoginModel): AuthorizationTokenModel

    @POST("rest/user/refresh")
    suspend fun refreshToken(@Body body: RefreshTokenRequestBody): AuthorizationTokenModel

    @POST("rest/user/updateUser")
    suspend fun updateName(@Body body: UpdateNameRequestBody)

    /**
     * Shares ResetPasswordRequestBody with the validation and reset calls, since all three send
     * just an email.
     */
    @POST("rest/user/email")
    suspend fun updateEmail(@Body body: ResetPasswordRequestBody): OperationStatusModel

    @HTTP(method = "DELETE", path = "rest/user", hasBody = true)
    suspend fun deleteUser(@Body body: Map<String, String>)

    @POST("rest/user/revalidate")
    suspend fun sendValidationEmail(@Body body: ResetPasswordRequestBody): OperationStatusModel

    @POST("rest/user/reset")
    suspend fun resetPassword(@Body body: ResetPasswordRequestBody): OperationStatusModel

}
