/*
 * Sealed base extending the app-wide Failure directly, not this package's Failure.
 */
package failures

import app.error2.Failure as RootFailure

sealed class GenericFailure : RootFailure()
