/*
 * Sends user-account requests to a REST service through the injected Ktor HttpClient. Each method
 * starts from the base URL, sets a fixed endpoint path and attaches its input. Inputs go either as
 * query parameters (getUser, exists) or as a JSON body (all other calls). Responses are decoded
 * into the declared return type with body(), except Facebook registration, which reads raw text.
 * The class holds no mutable state, so calls may come in any order.
 */
package eu.eldenia.features.authentication.data.api

import app.network2.BaseUrlSetting
import eu.eldenia.features.authentication.data.model.AuthorizationTokenModel
import eu.eldenia.features.authentication.data.model.NativeLoginModel
import eu.eldenia.features.authentication.data.model.NativeRegistrationModel
import eu.eldenia.features.authentication.data.model.OperationStatusModel
import eu.eldenia.features.authentication.data.model.SocialLoginModel
import eu.eldenia.features.authentication.data.model.SocialRegistrationModel
import eu.eldenia.features.authentication.data.model.UserModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.path
import retrofit2.http.Body
import retrofit2.http.Query
import retrofit2.http.QueryMap

class UserApiImpl(
    private val client: HttpClient,
) : UserApi {

    /**
     * Resolved once per instance when it is constructed. Every request starts from this URL, and
     * each method's path() call then replaces the URL's path with its own endpoint rather than
     * appending to it.
     */
    private val baseUrl: String = BaseUrlSetting.resolve("https://webapps.example:8443/service/")
    override suspend fun getUser(@Query("token") token: String): UserModel {
        // The token is the only input and travels as a query parameter, so a GET with no body is
        // used.
        return client.get(baseUrl) {
            url {
                path("service/rest/user")
                parameters.append("token", token)
            }
        }.body()
    }

    override suspend fun deleteUser(
        @Body body: Map<String, String>,
    ) {
        // A DELETE that carries a JSON body. Each map entry becomes one field of the sent object,
        // for example mapOf("token" to "t") is sent as {"token":"t"}. The result is read as Unit,
        // so nothing from the response is returned.
        return client.delete(baseUrl) {
            url {
                path("service/rest/user")
            }
            contentType(ContentType.Application.Json)
            setBody(body)
        }.body()
    }

    override suspend fun createNativeUser(
        @Body body: NativeRegistrationModel,
    ) {
        // Native registration returns Unit, so, unlike the social registrations, no token or text
        // comes back from this call.
        return client.post(baseUrl) {
            url {
                path("service/rest/user/register")
            }
            contentType(ContentType.Application.Json)
            setBody(body)
        }.body()
    }

    override suspend fun exists(
        @QueryMap parameters: Map<String, String>,
    ): ExistsResponseBody {
        // Mirrors getUser, but the parameter names come from the caller instead of being fixed.
        return client.get(baseUrl) {
            url {
                path("service/rest/user/exists")
                // Each map entry becomes one query parameter. An empty map sends none, and map
                // keys are unique, so the map alone never repeats a name. For example, {"email" to
                // "x"} yields a single email parameter.
                for ((key, value) in parameters) {
                    this.parameters.append(key, value)
                }
            }
        }.body()
    }

    override suspend fun createFacebookUser(@Body body: SocialRegistrationModel): String {
        // Returns the response body as plain text without decoding it, unlike the Google
        // registration below, which decodes an AuthorizationTokenModel.
        return client.post(baseUrl) {
            url {
                path("service/rest/user/register/facebook")
            }
            contentType(ContentType.Application.Json)
            setBody(body)
        }.bodyAsText()
    }

    override suspend fun createGoogleUser(
        @Body body: SocialRegistrationModel,
    ): AuthorizationTokenModel {
        return client.post(baseUrl) {
            url {
                path("service/rest/user/register/google")
            }
            contentType(ContentType.Application.Json)
            setBody(body)
        }.body()
    }

    override suspend fun loginFacebookUser(
        @Body body: SocialLoginModel,
    ): AuthorizationTokenModel {
        return client.post(baseUrl) {
            url {
                // Endpoint names mix styles here (loginFb and login-google), so each path string
                // must be kept exactly as the server expects.
                path("service/rest/user/loginFb")
            }
            contentType(ContentType.Application.Json)
            setBody(body)
        }.body()
    }

    override suspend fun loginGoogleUser(
        @Body body: SocialLoginModel,
    ): AuthorizationTokenModel {
        return client.post(baseUrl) {
            url {
                path("service/rest/user/login-google")
            }
            contentType(ContentType.Application.Json)
            setBody(body)
        }.body()
    }

    override suspend fun loginNativeUser(
        @Body body: NativeLoginModel,
    ): AuthorizationTokenModel {
        return client.post(baseUrl) {
            url {
                path("service/rest/user/login")
            }
            contentType(ContentType.Application.Json)
            setBody(body)
        }.body()
    }

    override suspend fun refreshToken(
        @Body body: RefreshTokenRequestBody,
    ): AuthorizationTokenModel {
        // Exchanges the request body for a new AuthorizationTokenModel, the same result type the
        // login calls return.
        return client.post(baseUrl) {
            url {
                path("service/rest/user/refresh")
            }
            contentType(ContentType.Application.Json)
            setBody(body)
        }.body()
    }

    override suspend fun resetPassword(
        @Body body: ResetPasswordRequestBody,
    ): OperationStatusModel {
        return client.post(baseUrl) {
            url {
                path("service/rest/user/reset")
            }
            contentType(ContentType.Application.Json)
            setBody(body)
        }.body()
    }

    override suspend fun updateName(
        @Body body: UpdateNameRequestBody,
    ) {
        // Posts to updateUser and returns Unit, so the caller learns nothing from the response
        // content.
        return client.post(baseUrl) {
            url {
                path("service/rest/user/updateUser")
            }
            contentType(ContentType.Application.Json)
            setBody(body)
        }.body()
    }

    override suspend fun sendValidationEmail(
        @Body body: ResetPasswordRequestBody,
    ): OperationStatusModel {
        // Uses the same request body type as resetPassword and updateEmail. These three calls
        // differ only in the path they post to.
        return client.post(baseUrl) {
            url {
                path("service/rest/user/revalidate")
            }
            contentType(ContentType.Application.Json)
            setBody(body)
        }.body()
    }

    override suspend fun updateEmail(
        @Body body: ResetPasswordRequestBody,
    ): OperationStatusModel {
        return client.post(baseUrl) {
            url {
                path("service/rest/user/email")
            }
            contentType(ContentType.Application.Json)
            setBody(body)
        }.body()
    }
}
