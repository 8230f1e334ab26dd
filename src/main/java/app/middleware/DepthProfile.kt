package app.middleware

/** Creates the scan settings middleware (see ScanModeEffects, TelvaBexQuickSettingsMiddleware) of the scan screen, as [SonarHistory] does. */
interface DepthProfile : SonarHistory
