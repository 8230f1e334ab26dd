package app.middleware

import app.flow2.Flow
import app.flow2.createMiddleware as createFlowMiddleware

/**
 * The scan review's user features, ice fishing, navigation and supplementary features middlewares
 * (MapScanViewModel chains them). No reducer, screen or action of the review shows a side effect
 * of theirs, so each hands every action on unchanged.
 */
class PassOnMiddleware : WeatherDetailFactory, FishCatchRecord, NavigationMiddlewareFactory, SonarOverlay {

    override fun getFlow(): Flow = createFlowMiddleware { _, next, action -> next(action) }

    override fun createMiddleware(): Flow = getFlow()
}
