/*
 * Pairs an external token with an origin that defaults to the Registration origin.
 */
package eu.eldenia.app.registration.data

data class ExternalAuthentication(
  val token: String,
  val origin: String = "deeper.android.fd",
)
