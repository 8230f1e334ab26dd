package app.auth

/**
 * A form that logs in to an existing account.
 */
sealed interface LoginForm : AuthForm
