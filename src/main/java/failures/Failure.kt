/*
 * Sealed package failure base, extending the app-wide Failure through an import alias.
 */
package failures

import app.error2.Failure as RootFailure

sealed class Failure : RootFailure()
