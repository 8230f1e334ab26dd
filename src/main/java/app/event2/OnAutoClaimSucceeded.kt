/*
 * Carries the month count as an Int, named monthCount rather than freeMonths.
 */
package app.event2

data class OnAutoClaimSucceeded(val monthCount: Int)
