package app.event2

import map.settings.MapSettings

/** The map settings as they now stand (stored, changed by the user, or reset). */
data class MapSettingsChanged(val settings: MapSettings) : MapEvent
