/*
 * Declares CauseWrapper, a WrappedThrowable whose cause is the optional throwable given at
 * construction.
 */
package app.error3

import app.error2.WrappedThrowable

interface FailureWrapper: TileLoader {
    class CauseWrapper(val cause2: Throwable? = null) : WrappedThrowable(cause2) {
        override val cause: Throwable?
            get() = cause2
    }
}
