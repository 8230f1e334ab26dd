package errors

import app.error2.WrappedThrowable

/** The store's billing client did not set up (no store, or not in time). */
class NotReadyError(cause: Throwable?) : WrappedThrowable(cause)

/** The store answered a purchases query with an error code. */
class ConnectionError(cause: Throwable?) : WrappedThrowable(cause)

/** The store answered a product details query with an error. */
class ServiceError(cause: Throwable?) : WrappedThrowable(cause)
