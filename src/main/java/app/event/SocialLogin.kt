package app.event

import com.facebook.AccessToken

/** Sign-in with a Facebook token; screens send it as FacebookLogin. */
data class SocialLogin(val account: AccessToken) : AuthenticationEvent {
    val accessToken: AccessToken get() = account
}

typealias FacebookLogin = SocialLogin
