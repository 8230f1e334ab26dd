package eu.eldenia.features.authentication.domain.repository

import kotlinx.serialization.Serializable

/**
 * How a user signed in. The ordinals of Native, Google and Facebook equal the stored values of
 * `AuthorizationType` (1, 2, 3); None is a token that matches no sign-in.
 */
@Serializable
enum class AuthType {
    Guest,
    Native,
    Google,
    Facebook,
    None
}
