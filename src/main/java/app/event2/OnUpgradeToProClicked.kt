/*
 * A scan review event with no fields, shared as a single instance.
 */
package app.event2

data object OnUpgradeToProClicked : MapScanEvent
