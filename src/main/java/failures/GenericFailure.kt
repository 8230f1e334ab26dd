package failures

import app.error2.RootFailure

/**
 * A separate sealed branch of RootFailure, apart from Failure.
 */
sealed class GenericFailure : RootFailure()
