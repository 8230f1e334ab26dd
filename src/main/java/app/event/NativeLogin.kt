/*
 * Login event carrying a non-null email and password, printed as NativeLoginSelected.
 */
package app.event

internal data class NativeLogin(val email: String, val password: String) : ListEvent {
    override fun toString(): String =
        "NativeLoginSelected(email=" + email + ", password=" + password + ")"
}
