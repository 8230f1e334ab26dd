package app.zaldetro.ui

/** The location picked for the mark; NaN where the picker gave none. */
data class LocationSelected(val latitude: Double, val longitude: Double) : Event
