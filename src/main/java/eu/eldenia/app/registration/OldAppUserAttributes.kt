/*
 * Holds an account's id, token and login type, with optional profile fields; the account counts as
 * validated by default.
 */
package eu.eldenia.app.registration

import eu.eldenia.core.authorization.AuthorizationType

data class OldAppUserAttributes(
  val id: Long,
  val email: String?,
  val firstName: String?,
  val lastName: String?,
  val token: String,
  val imgUrl: String? = null,
  val loginType: AuthorizationType,
  val isValidated: Boolean = true
)
