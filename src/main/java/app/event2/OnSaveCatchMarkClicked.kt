/*
 * A scan review event without payload, with one instance serving every click.
 */
package app.event2

data object OnSaveCatchMarkClicked : MapScanEvent
