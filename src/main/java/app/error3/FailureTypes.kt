/*
 * Declares ErrorWrapper and ExceptionWrapper. Each passes its optional throwable to
 * WrappedThrowable and returns that same throwable as cause.
 */
package app.error3

import app.error2.WrappedThrowable

interface FailureTypes: TileLoader {
    class ErrorWrapper(val cause3: Throwable? = null) : WrappedThrowable(cause3) {
        override val cause: Throwable?
            get() = cause3
    }

    class ExceptionWrapper(val cause4: Throwable? = null) : WrappedThrowable(cause4) {
        override val cause: Throwable?
            get() = cause4
    }

}
