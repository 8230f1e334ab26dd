/*
 * Serializable request holding a token, with appId and origin defaulting to fixed values when not
 * given.
 */
package eu.eldenia.features.authentication.data.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RefreshTokenRequestBody(
    val token: String,
    val appId: Int = 0,
    val origin: String = "deeper.android.fd",
)
