package app.middleware

/** Creates the scan screen's network middleware (see ConnectivityMiddleware), over any store. */
interface NetworkAvailabilityMiddlewareFactory {
    fun createMiddleware(): (Any?) -> Any?
}
