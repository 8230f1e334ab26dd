package app.middleware

import app.flow2.Flow

/** Creates one of the scan screen's middlewares (see SonarHistory's implementation). */
interface SonarHistory {
    fun createMiddleware(): Flow
}
