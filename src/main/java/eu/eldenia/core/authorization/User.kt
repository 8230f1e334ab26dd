/*
 * A signed-in account record whose display name falls back to its email, and whose id -1 marks the
 * guest user.
 */
package eu.eldenia.core.authorization

import androidx.annotation.Keep

import rp.e

@e
@Keep
data class User(
    val id: Long,
    val token: String,
    val email: String?,
    val name: String? = null,
    val imageUrl: String? = null,
    val isValidated: Boolean,
    val validTill: Long,
    val loginType: AuthorizationType,
    val country: String? = null,
    val features: List<String>?,
    val appId: Long,
    val emailToken: String?,
    val registrationDate: String? = "",
) {
    /**
     * A null or empty name yields the email, which may itself be null.
     */
    fun getDisplayName(): String? = if (name.isNullOrEmpty()) email else name

    /**
     * Only id is checked; appId plays no part in this test.
     */
    fun isGuestUser() = id == GUEST_USER_ID

    companion object {
        const val GUEST_USER_ID = -1L
        private const val GUEST_USER_APP_ID = -1L
    }
}
