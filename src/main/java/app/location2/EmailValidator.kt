/*
 * Checks a string against Android's email-address pattern, requiring the whole string to match.
 */
package app.location2

import android.util.Patterns

class EmailValidator {
    fun isValidEmail(email: String): Boolean {
        return email.isNotEmpty() && email.matches(Patterns.EMAIL_ADDRESS.toRegex())
    }

    companion object
}
