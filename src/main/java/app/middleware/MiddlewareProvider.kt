package app.middleware

/** Creates one of the scan screen's middlewares, as [SonarHistory] does. */
interface MiddlewareProvider : SonarHistory
