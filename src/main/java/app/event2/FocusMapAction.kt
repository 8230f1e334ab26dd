/*
 * A scan review event without fields; one shared instance serves every dispatch.
 */
package app.event2

data object FocusMapAction : MapScanEvent
