package app.middleware

import app.flow2.Flow

/** Creates the scan screen's premium offer middleware (see PremiumOfferMiddleware). */
interface OfferMiddlewareProvider {
    fun createMiddleware(): Flow
}
