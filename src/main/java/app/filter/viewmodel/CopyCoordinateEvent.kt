package app.filter.viewmodel

/**
 * The user chose the app, by package name, that should open the place's coordinates.
 */
data class CopyCoordinateEvent(val packageName: String) : Delegate
