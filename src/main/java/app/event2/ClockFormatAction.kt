/*
 * The time format travels as a plain string, which this class leaves unparsed.
 */
package app.event2

data class ClockFormatAction(val timeFormat: String)
