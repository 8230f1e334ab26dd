package app.auth

import eu.eldenia.features.authentication.domain.repository.AuthType
import app.auth6.toDomain
import eu.eldenia.features.authentication.data.model.AuthorizationTokenModel
import java.util.Date

data class AuthorizationToken(
    val userId: Long,
    val token: String,
    val validTill: Date,
    val validated: Boolean,
    val features: List<FeatureFlags?>,
    val appId: Long,
    val email: String,
    val emailToken: String,
    val registrationDate: String,
    val authorizationType: AuthType
) {
    companion object {
        /**
         * Built by mapping a default-constructed model, so its fields are whatever that mapping
         * yields.
         */
        val empty = AuthorizationTokenModel().toDomain()
        /**
         * Differs from empty only by id and appId of -1 and the Guest auth type.
         */
        val guest = empty.copy(
            userId = -1,
            appId = -1,
            authorizationType = AuthType.Guest
        )
    }
}

/** A token is valid while it is there and its validTill lies ahead. */
fun AuthorizationToken.isValid(): Boolean = token.isNotBlank() && validTill.after(Date())
