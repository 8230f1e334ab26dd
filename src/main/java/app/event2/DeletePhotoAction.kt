/*
 * A scan review event without payload; as a data object it has one instance.
 */
package app.event2

data object DeletePhotoAction : MapScanEvent
