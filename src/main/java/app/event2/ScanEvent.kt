package app.event2

/**
 * An event of a scan session dispatched as a store action (OnSybeDexTriggered and the scan
 * events beside it).
 */
interface ScanEvent
