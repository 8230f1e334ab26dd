/*
 * A scan review event with no fields; data object supplies equals and toString.
 */
package app.event2

data object OnMarkNotificationClicked : MapScanEvent
