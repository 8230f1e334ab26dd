/*
 * Serializable request body carrying only the email address; @Keep stops code shrinking from
 * stripping it.
 */
package eu.eldenia.features.authentication.data.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ResetPasswordRequestBody(
    val email: String
)
