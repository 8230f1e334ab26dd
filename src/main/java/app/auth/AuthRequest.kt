package app.auth

/**
 * A request to sign in: the login form under the name that the sign-in calls use.
 */
typealias AuthRequest = LoginForm
