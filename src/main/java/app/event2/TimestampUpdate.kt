/*
 * Carries the timestamp as a raw Long, and this class does not fix its unit.
 */
package app.event2

data class TimestampUpdate(val timestamp: Long)
