package app.middleware

import app.flow2.Flow
import app.flow2.createMiddleware as createFlowMiddleware

/**
 * The scan review's ice fishing and supplementary features middlewares (MapScanViewModel chains
 * them). No reducer, screen or action of the review shows a side effect of theirs, so each hands
 * every action on unchanged.
 */
class PassOnMiddleware : FishCatchRecord, SonarOverlay {

    override fun createMiddleware(): Flow = createFlowMiddleware { _, next, action -> next(action) }
}
