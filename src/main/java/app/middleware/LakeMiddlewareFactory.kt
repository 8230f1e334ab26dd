package app.middleware

/** Creates the lake card middleware (see LakeCardMiddleware2) of the scan screen, as [SonarHistory] does. */
interface LakeMiddlewareFactory : SonarHistory
