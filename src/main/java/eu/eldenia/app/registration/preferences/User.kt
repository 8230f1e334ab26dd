package eu.eldenia.app.registration.preferences

import eu.eldenia.app.registration.utils.LoginType

data class User(
	val id: Long,
	val token: String,
	val email: String?,
	val name: String? = null,
	val imageUrl: String? = null,
	val isValidated: Boolean,
	val validTill: Long,
	val loginType: LoginType,
	val country: String? = null
) {

	/** The name when it is set and not empty, otherwise the e-mail. */
	val displayName: String?
		@JvmName("getDisplayName")
		get() {
			// Yields null when the name is empty and the e-mail is null; an empty e-mail is
			// returned unchanged.
			return name.takeUnless { name.isNullOrEmpty() } ?: email;
		}
}
