/*
 * Mission action carrying the forced emergency duration as a Kotlin Duration.
 */
package app.mission2

import kotlin.time.Duration

data class UpdateForcedEmergencyDuration(val duration: Duration) : MissionAction
