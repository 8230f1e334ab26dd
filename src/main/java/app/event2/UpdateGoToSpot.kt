/*
 * Carries an Android Location, a List<Any> of actions and an integer estimate.
 */
package app.event2

import android.location.Location

data class UpdateGoToSpot(
    val location: Location,
    val actions: List<Any>,
    val estimatedTime: Int,
) : ConfirmationEvent
