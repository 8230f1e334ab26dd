package app.auth

import eu.eldenia.features.authentication.domain.repository.AuthType

/**
 * What the user fills in to log in or register: an email and the way they sign in.
 */
interface AuthForm {
    val email: String
    val authType: AuthType
}
