package app.middleware

/** Creates the scan player's middleware (see PlaybackMiddleware) of the scan screen, as [SonarHistory] does. */
interface CatchStore : SonarHistory
