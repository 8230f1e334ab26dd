/*
 * Pairs an agreement code with its status, and supports both kotlinx and Java serialization.
 */
package eu.eldenia.features.authentication.data.model

import androidx.annotation.Keep
import java.io.Serializable

@kotlinx.serialization.Serializable
@Keep
data class RegistrationAgreementModel(
    val code: String,
    val status: String,
) : Serializable
