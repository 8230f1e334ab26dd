package actions

import app.event2.MapMarker

/** The marker that the map shows for the last tap (NoMarker clears it). */
data class MapMarkerEvent(val marker: MapMarker)
