/*
 * Maps user account operations onto UserApi calls for UserRemoteSource. Most methods pass models
 * straight through or wrap a single string in a request body. Deletion and existence checks build
 * a string map that leaves out null arguments and always carries authType as text. Facebook
 * registration alone decodes a raw string response, and it falls back to a default token model
 * when that string is empty.
 */
package app.auth5

import eu.eldenia.features.authentication.data.api.RefreshTokenRequestBody
import eu.eldenia.features.authentication.data.api.ResetPasswordRequestBody
import eu.eldenia.features.authentication.data.api.UpdateNameRequestBody
import eu.eldenia.features.authentication.data.api.UserApi
import eu.eldenia.features.authentication.data.model.AuthorizationTokenModel
import eu.eldenia.features.authentication.data.model.NativeLoginModel
import eu.eldenia.features.authentication.data.model.NativeRegistrationModel
import eu.eldenia.features.authentication.data.model.SocialLoginModel
import eu.eldenia.features.authentication.data.model.SocialRegistrationModel
import kotlinx.serialization.decodeFromString
import app.serialization.createJson

class UserRepository(private val api: UserApi) : UserRemoteSource {

    override suspend fun refreshToken(refreshToken: String) = api.refreshToken(RefreshTokenRequestBody(refreshToken))

    override suspend fun deleteUser(
        email: String?,
        password: String?,
        token: String?,
        authType: Int,
    ) {
        api.deleteUser(
            buildMap {
                email?.let { put("email", it) }
                password?.let { put("password", it) }
                token?.let { put("token", it) }
                put("authType", authType.toString())
            },
        )
    }

    override suspend fun checkUserExists(
        externalId: String?,
        email: String?,
        authType: Int,
    ): Boolean {
        // Only the exists flag of the API response reaches the caller.
        return api.exists(
            buildMap {
                externalId?.let { put("externalId", it) }
                email?.let { put("email", it) }
                put("authType", authType.toString())
            },
        ).exists
    }

    override suspend fun createFacebookUser(model: SocialRegistrationModel): AuthorizationTokenModel {
        // An empty response gives AuthorizationTokenModel() without any decoding. A non-empty one
        // is decoded with the createJson setup, so malformed text throws from decodeFromString.
        return api.createFacebookUser(model).takeIf { it.isNotEmpty() }?.let { createJson().decodeFromString<AuthorizationTokenModel>(it) } ?: AuthorizationTokenModel()
    }

    override suspend fun createGoogleUser(model: SocialRegistrationModel) = api.createGoogleUser(model)

    /**
     * The API's result is discarded here, unlike in the other create methods.
     */
    override suspend fun createNativeUser(model: NativeRegistrationModel) {
        api.createNativeUser(model)
    }

    /**
     * The validation email and the email update both reuse ResetPasswordRequestBody to carry the
     * address.
     */
    override suspend fun sendValidationEmail(email: String) = api.sendValidationEmail(ResetPasswordRequestBody(email))

    override suspend fun updateEmail(email: String) = api.updateEmail(ResetPasswordRequestBody(email))

    override suspend fun loginFacebookUser(model: SocialLoginModel) = api.loginFacebookUser(model)

    override suspend fun loginGoogleUser(model: SocialLoginModel) = api.loginGoogleUser(model)

    override suspend fun loginNativeUser(model: NativeLoginModel) = api.loginNativeUser(model)

    override suspend fun updateName(
        firstName: String,
        lastName: String,
    ) {
        api.updateName(UpdateNameRequestBody(firstName, lastName))
    }

    override suspend fun resetPassword(email: String) = api.resetPassword(ResetPasswordRequestBody(email))

    override suspend fun getUser(userId: String) = api.getUser(userId)
}
