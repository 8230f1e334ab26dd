/*
 * Overlay actions share this plain, unsealed interface, so any class may implement it; AllTrophies
 * and Forecast also implement it beside the nested Close and DismissMessage.
 */
package app.event2

import app.message.MessageType

interface OverlayAction {
    data object Close : OverlayAction
    data class DismissMessage(val type: MessageType) : OverlayAction
}
