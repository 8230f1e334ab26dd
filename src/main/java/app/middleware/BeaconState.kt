package app.middleware

/** Creates the permissions middleware of the scan screen, as [SonarHistory] does. */
interface BeaconState : SonarHistory
