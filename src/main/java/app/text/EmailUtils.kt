package app.text

/**
 * Returns the input unchanged: no trimming or case folding, so differently spelled addresses stay
 * distinct.
 */
internal fun normalizeEmail(s: String): String =
    identity(s)

internal val empty: String =
    identity("")

internal fun identity(s: String): String =
    s

/**
 * Holds helpers for email strings.
 */
abstract class EmailUtils {
    companion object {

        /**
         * An empty email value.
         */
        val empty = app.text.empty

        /**
         * Returns the given email string unchanged.
         *
         * @param email The email [String].
         * @return The same [String] as the input.
         */
        fun normalizeEmail(email: String): String =
            app.text.normalizeEmail(email)
    }
}
