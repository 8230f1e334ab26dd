package alarm

import app.quicksettings.live2.FishFinderEvent

/**
 * The main screen's name for the events it sends the live scan's quick settings drawer
 * (app.quicksettings.live2): opening the drawer starts it, which shows the stored settings afresh.
 */
object QuickSettingsAction {
    val Opened: FishFinderEvent = FishFinderEvent.Start
}
