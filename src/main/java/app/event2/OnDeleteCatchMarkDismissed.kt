/*
 * A scan review event without fields that does not identify the catch mark.
 */
package app.event2

data object OnDeleteCatchMarkDismissed : MapScanEvent
