/*
 * Event carrying an optional AuthForm, which toString reports under the name InitWith.
 */
package app.event

import app.auth.AuthForm

internal data class InitWithForm(val authenticationForm: AuthForm?) : AuthenticationEvent {
    override fun toString(): String = "InitWith(authenticationForm=" + "$authenticationForm" + ")"
}
