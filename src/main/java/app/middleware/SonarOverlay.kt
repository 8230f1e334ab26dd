package app.middleware

/** Creates the supplementary features middleware of the scan screen, as [SonarHistory] does. */
interface SonarOverlay : SonarHistory
