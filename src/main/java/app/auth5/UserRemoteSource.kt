/*
 * Declares the suspending calls to the user service. Registration and sign-in through native
 * credentials or social accounts return an AuthorizationTokenModel, except createNativeUser, which
 * returns nothing. Calls that act for a signed-in user, such as getUser and sendValidationEmail,
 * take the token as a string. refreshToken trades a refresh token for a new token model.
 */
package app.auth5

import eu.eldenia.features.authentication.domain.repository.AuthType
import eu.eldenia.features.authentication.data.model.AuthorizationTokenModel
import eu.eldenia.features.authentication.data.model.NativeLoginModel
import eu.eldenia.features.authentication.data.model.NativeRegistrationModel
import eu.eldenia.features.authentication.data.model.OperationStatusModel
import eu.eldenia.features.authentication.data.model.SocialLoginModel
import eu.eldenia.features.authentication.data.model.SocialRegistrationModel
import eu.eldenia.features.authentication.data.model.UserModel

interface UserRemoteSource {

    /**
     * Either externalId or email may be null. authType is passed as an Int, as deleteUser does
     * with AuthType ordinals.
     */
    suspend fun checkUserExists(externalId: String?, email: String?, authType: Int): Boolean

    suspend fun createFacebookUser(model: SocialRegistrationModel): AuthorizationTokenModel

    suspend fun createGoogleUser(model: SocialRegistrationModel): AuthorizationTokenModel

    /**
     * Returns no token, unlike the two social registrations above.
     */
    suspend fun createNativeUser(model: NativeRegistrationModel)

    // The defaults are null for email, password and token, and AuthType.None for authType.
    suspend fun deleteUser(
        email: String? = null,
        password: String? = null,
        token: String? = null,
        authType: Int = AuthType.None.ordinal,
    )

    suspend fun getUser(token: String): UserModel

    suspend fun loginFacebookUser(model: SocialLoginModel): AuthorizationTokenModel

    suspend fun loginGoogleUser(socialLoginModel: SocialLoginModel): AuthorizationTokenModel

    suspend fun loginNativeUser(nativeLoginModel: NativeLoginModel): AuthorizationTokenModel

    suspend fun refreshToken(refreshToken: String): AuthorizationTokenModel

    suspend fun resetPassword(email: String): OperationStatusModel

    suspend fun sendValidationEmail(token: String): OperationStatusModel

    /**
     * Takes only the new address and no token, unlike sendValidationEmail.
     */
    suspend fun updateEmail(email: String): OperationStatusModel

    suspend fun updateName(firstName: String, lastName: String)
}
