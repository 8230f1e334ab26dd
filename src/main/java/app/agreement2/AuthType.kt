package app.agreement2

/**
 * How the user signs in: not at all, with email and password, with Facebook or Google, or as a
 * guest.
 */
enum class AuthType {
    None,
    Native,
    Facebook,
    Google,
    Guest
}
