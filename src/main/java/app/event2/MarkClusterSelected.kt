/*
 * Confirmation event pairing a map position with a star-projected list of mark ids.
 */
package app.event2

import com.rallevia.core.MapPos

internal data class MarkClusterSelected(
    val position: MapPos,
    val markIds: List<*>,
) : ConfirmationEvent {

    override fun toString(): String = "OnMarkClusterSelected(position=$position, markIds=$markIds)"
}
