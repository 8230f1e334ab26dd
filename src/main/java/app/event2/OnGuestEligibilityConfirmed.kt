/*
 * Carries the free month count as an Int, as OnAutoActivationSuccess does.
 */
package app.event2

data class OnGuestEligibilityConfirmed(val freeMonths: Int)
