/*
 * Hour and minute pair, with militaryTime defaulting to true.
 */
package app.zaldetro.ui

data class TimePickUpData(
  val hour: Int,
  val minute: Int,
  val militaryTime: Boolean = true
)
