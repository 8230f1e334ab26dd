package eu.eldenia.app.utils.view

/**
 * The divider between the sonar and the map: its [Listener] is the screen that resizes and shows
 * its panels as the divider is dragged.
 */
class MapController {

    interface Listener {
        fun setPanelOffset(clipWidth: Float)

        fun animateToPosition(position: Float, bottom: Boolean)

        fun updateVisibility(expanded: Boolean, collapsed: Boolean)

        fun onDragStarted(position: Float)

        fun onDragEnded(position: Float)
    }
}
