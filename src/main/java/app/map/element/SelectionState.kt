/*
 * Models map selection as a LayerScope: either one BalloonPopup is selected, or nothing is.
 */
package app.map.element

import app.map3.LayerScope
import com.rallevia.vectorelements.BalloonPopup

sealed class SelectionState : LayerScope{
    class PopupSelected(val popup: BalloonPopup) : SelectionState()
    object NoneSelected : SelectionState()
}
