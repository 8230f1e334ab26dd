package app.middleware

/** Creates the navigation middleware of the scan screen, as [SonarHistory] does. */
interface NavigationMiddlewareFactory : SonarHistory
