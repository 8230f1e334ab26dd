/*
 * Sealed base for catch-related failures, under this package's Failure.
 */
package failures

sealed class CatchFailure : Failure()
