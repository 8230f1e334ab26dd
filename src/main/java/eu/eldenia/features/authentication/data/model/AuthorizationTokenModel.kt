/*
 * Holds an authorization token with its user, app, email, validity and login type fields as a
 * kotlinx-serializable record.
 */
package eu.eldenia.features.authentication.data.model

import androidx.annotation.Keep
import eu.eldenia.features.authentication.domain.repository.AuthType
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that omits any key.
 */
@Serializable
@Keep
data class AuthorizationTokenModel(
    val userId: Long? = null,
    val token: String? = null,
    val validTill: Long? = null,
    val validated: Boolean? = null,
    val features: List<String>? = null,
    val appId: Long? = null,
    val email: String? = null,
    val emailToken: String? = null,
    val registrationDate: String? = null,
    val loginType: AuthType? = null,
)
