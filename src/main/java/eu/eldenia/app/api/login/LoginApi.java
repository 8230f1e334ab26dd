/*
 * Retrofit interface for account endpoints: registration, login by password or external provider,
 * token refresh, email change, verification resend, password reset, and user data. From Java each
 * method is a suspend function: the trailing Continuation receives the result, and the Object
 * return is either that result or a suspension marker. Results are typed as retrofit2.Response
 * rather than bare bodies. Non-2xx replies therefore arrive as responses, and callers must check
 * the status and error body themselves.
 */
package eu.eldenia.app.api.login;

import kotlin.coroutines.Continuation;

import eu.eldenia.app.registration.data.Email;
import eu.eldenia.app.registration.data.EmailResponse;
import eu.eldenia.app.registration.data.ErrorInfo;
import eu.eldenia.app.registration.data.ExternalAuthentication;
import eu.eldenia.app.registration.data.NativeAuthentication;
import eu.eldenia.app.registration.data.Registration;
import eu.eldenia.app.registration.data.Token;
import eu.eldenia.app.registration.data.TokenData;
import eu.eldenia.app.registration.data.UserData;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {

    @POST("user/new")
    Object registerNative(
            @Body Registration registrationData,
            Continuation<? super retrofit2.Response<TokenData>> continuation);

    @POST("user/revalidate")
    Object resendVerificationEmail(
            @Body Email email,
            Continuation<? super retrofit2.Response<EmailResponse>> continuation);

    @POST("user/email")
    Object updateEmail(
            @Body Email email,
            Continuation<? super retrofit2.Response<EmailResponse>> continuation);

    @POST("user/login")
    Object nativeLogin(
            @Body NativeAuthentication authenticationData,
            Continuation<? super retrofit2.Response<TokenData>> continuation);

    @POST("user/refresh")
    Object refreshToken(
            @Body Token token,
            Continuation<? super retrofit2.Response<TokenData>> continuation);

    /**
     * Unlike the other Email calls, the reply here is parsed as ErrorInfo, not EmailResponse.
     */
    @POST("user/reset")
    Object resetPassword(
            @Body Email email,
            Continuation<? super retrofit2.Response<ErrorInfo>> continuation);

    /**
     * Shares its body type with googleLogin; only the endpoint path differs.
     */
    @POST("user/loginFb")
    Object facebookLogin(
            @Body ExternalAuthentication externalAuthentication,
            Continuation<? super retrofit2.Response<TokenData>> continuation);

    @POST("user/login-google")
    Object googleLogin(
            @Body ExternalAuthentication externalAuthentication,
            Continuation<? super retrofit2.Response<TokenData>> continuation);

    /**
     * The only call here that sends the token as a query parameter instead of a request body.
     */
    @GET("user")
    Object getUserData(@Query("token") String userToken,
            Continuation<? super retrofit2.Response<UserData>> continuation);
}
