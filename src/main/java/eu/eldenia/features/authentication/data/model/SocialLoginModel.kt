/*
 * Serializable holder for the single token string of a social login request.
 */
package eu.eldenia.features.authentication.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SocialLoginModel(
    val token: String
)
