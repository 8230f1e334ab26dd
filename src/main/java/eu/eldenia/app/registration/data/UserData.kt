/*
 * Holds a user's id, email status and country, plus an optional email and names.
 */
package eu.eldenia.app.registration.data

data class UserData(
  val userId: Long,
  val email: String?,
  val name: String?,
  val familyName: String?,
  val emailStatus: String,
  val country: String,
)
