package authentication

/**
 * Which authentication flow AuthenticationFragmentFactory opens: the landing page's buttons open
 * Login, Register and LanguageSelection, the account screens open DeleteAccount.
 */
enum class AuthenticationFlowType {
    Login,
    Register,
    LanguageSelection,
    DeleteAccount,
}
