package app.auth

/**
 * A form that logs in to an existing account.
 */
interface LoginForm : AuthForm
