package app.event2

/**
 * An event of the scan review screen, handed to its view model's onEvent.
 */
interface MapScanEvent
