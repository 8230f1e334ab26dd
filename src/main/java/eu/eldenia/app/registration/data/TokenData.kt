/*
 * Holds a user's token with its expiry, validation state, and optional features and email token.
 */
package eu.eldenia.app.registration.data

data class TokenData(
  val userId: Long,
  val token: String,
  val validTill: Long,
  val validated: Boolean,
  val features: List<String>?,
  val appId: Long,
  val email: String,
  val emailToken: String?,
  val registrationDate: String,
)
