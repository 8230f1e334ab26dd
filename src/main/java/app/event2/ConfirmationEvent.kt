package app.event2

/**
 * The outcome of creating a catch, a place or a photo: a result or the failure that stopped it.
 */
interface ConfirmationEvent
