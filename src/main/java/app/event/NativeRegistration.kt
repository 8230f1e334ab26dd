/*
 * Registration event with a non-null name, email and password; toString labels it
 * NativeRegistrationSelected.
 */
package app.event

internal data class NativeRegistration(
    val name: String, val email: String, val password: String
) : ToggleEvent {
    override fun toString(): String {
        return "NativeRegistrationSelected(name=" + "$name" + ", email=" + "$email" + ", password=" + "$password" + ")"
    }
}
