/*
 * Carries one user's sign-up details and agreement answers as a single value.
 */
package eu.eldenia.features.authentication.data.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Supports both kotlinx and Java serialization.
 */
@kotlinx.serialization.Serializable
@Keep
data class NativeRegistrationModel(
    val email: String,
    val familyName: String,
    val name: String,
    val password: String,
    val locale: String,
    val country: String,
    val agreements: List<RegistrationAgreementModel>,
) : Serializable
