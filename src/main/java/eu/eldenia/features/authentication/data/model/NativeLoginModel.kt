/*
 * Carries an email and password pair as a serializable record; both properties are required and
 * non-null.
 */
package eu.eldenia.features.authentication.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class NativeLoginModel(
    val email: String,
    val password: String,
)
