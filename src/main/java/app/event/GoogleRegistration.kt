/*
 * Registration event with nullable Google id, token and email; toString labels it
 * GoogleRegistrationSelected.
 */
package app.event

internal data class GoogleRegistration(val id: String?, val token: String?, val email: String?) :
    ToggleEvent {
    override fun toString(): String {
        return "GoogleRegistrationSelected(id=" + "$id" + ", token=" + "$token" + ", email=" + "$email" + ")"
    }
}
