/*
 * Holds sign-up data. Name defaults to the email, locale to the device's language code, family
 * name to empty, and origin to originValue.
 */
package eu.eldenia.app.registration.data

import java.util.Locale

data class Registration(
  val email: String,
  val password: String,
  val name: String = email,
  val locale: String = Locale.getDefault().language,
  val country: String,
  val familyName: String = "",
  val origin: String = originValue
) {
  companion object {
    const val originValue = "deeper.android.fd"
  }
}
