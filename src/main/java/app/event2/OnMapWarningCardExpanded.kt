/*
 * A scan review event without fields that does not identify the card.
 */
package app.event2

data object OnMapWarningCardExpanded : MapScanEvent
