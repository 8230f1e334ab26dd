/*
 * Holds a user's profile as a serializable record whose fields are all nullable and default to
 * null, so input that omits any field still decodes, and absent values stay distinguishable from
 * empty ones.
 */
package eu.eldenia.features.authentication.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UserModel(
    val userId: Long? = null,
    val familyName: String? = null,
    val name: String? = null,
    val email: String? = null,
    val locale: String? = null,
    val subscribe: Boolean? = null,
    val imageURL: String? = null,
    val phone: String? = null,
    val birthDate: String? = null,
    val location: String? = null,
    val gender: String? = null,
    val maritalStatus: String? = null,
    val phoneStatus: String? = null,
    val emailStatus: String? = null,
    val country: String? = null,
)
