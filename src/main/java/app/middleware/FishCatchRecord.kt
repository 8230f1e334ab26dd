package app.middleware

/** Creates the ice fishing middleware of the scan screen, as [SonarHistory] does. */
interface FishCatchRecord : SonarHistory
