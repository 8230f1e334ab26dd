package app.event2

/**
 * A map settings event: the map settings middleware applies each one to the stored settings.
 */
interface MapEvent
