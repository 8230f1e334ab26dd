/*
 * Serializable single exists flag, kept from code shrinking and mapped to a Ktor resource path.
 */
package eu.eldenia.features.authentication.data.api

import androidx.annotation.Keep
import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("deeper/rest/user/exists")
@Keep
data class ExistsResponseBody(
    val exists: Boolean,
)
