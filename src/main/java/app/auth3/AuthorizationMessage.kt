/*
 * Holds the title, body and button mode of an authorization dialog message, and all three have
 * defaults, so an empty instance is valid.
 */
package app.auth3

data class AuthorizationMessage(
    val title: CharSequence = "",
    val message: CharSequence = "",
    val singleButton: Boolean = true
) {
    /**
     * Labels the output AuthorizationMessageState rather than using the class name.
     */
    override fun toString(): String {
        return "AuthorizationMessageState(" +
                "title=$title, " +
                "message=$message, " +
                "singleButton=$singleButton" +
                ")"
    }
}
