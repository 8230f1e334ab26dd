package app.middleware

/** Creates the notifications middleware (see ContestsMiddleware2) of the scan screen, as [SonarHistory] does. */
interface NotificationMiddlewareFactory : SonarHistory
