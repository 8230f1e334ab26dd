/*
 * Carries freeMonths as an Int, like OnAutoActivationSuccess and OnGuestEligibilityConfirmed.
 */
package app.event2

data class OpenAuthenticationForAutoActivation(val freeMonths: Int)
