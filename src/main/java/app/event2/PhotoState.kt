/*
 * Overlay action bundling a mark photo with its MarkCytaNiaState, printed under the Photo label.
 */
package app.event2

import app.mirera.MarkCytaNiaState
import marks.components.MarkPhoto

internal data class PhotoState(
    val state: MarkCytaNiaState,
    val markPhoto: MarkPhoto,
) : OverlayAction {

    override fun toString(): String = "Photo(state=$state, markPhoto=$markPhoto)"
}
