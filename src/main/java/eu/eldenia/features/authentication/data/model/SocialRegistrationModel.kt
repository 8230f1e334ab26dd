/*
 * Social registration payload with a token, an optional email and agreements, usable with both
 * kotlinx and Java serialization.
 */
package eu.eldenia.features.authentication.data.model

import androidx.annotation.Keep
import java.io.Serializable

@kotlinx.serialization.Serializable
@Keep
data class SocialRegistrationModel(
    val token: String,
    val email: String = "",
    val agreements: List<RegistrationAgreementModel>
) : Serializable
