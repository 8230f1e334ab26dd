/*
 * Event carrying a possibly null Google sign-in account, which toString prints under
 * GoogleLoginSelected.
 */
package app.event

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

internal data class GoogleLogin(val account: GoogleSignInAccount?) : ListEvent {
    override fun toString() = "GoogleLoginSelected(account=$account)"
}
