/*
 * Carries the free month count as an Int, which this class does not bound.
 */
package app.event2

data class OnAutoActivationSuccess(val freeMonths: Int)
