/*
 * Declares several action types in one file. Data classes carry an Id, with a Location for map
 * selection or strings for dialogs, and payload-free plain objects stand beside them.
 */
package app.events

import android.location.Location
import eu.eldenia.core.utils.Id

/** Actions that MainScreenActivity dispatches to MainScreenViewModel. */
data class ItemOpenAction(val id: Id)

data class ItemClickAction(val id: Id)

object ClearSelectionAction

data class MapItemSelectedAction(val id: Id, val location: Location)

object OnQuickSettingsOpened

object OnQuickSettingsClosed

object QuickSettingsToastClosed

data class ShowDialogAction(val title: String, val message: String, val payload: Any?)

data class ShowInfoAction(val info: String)

object DismissAction
