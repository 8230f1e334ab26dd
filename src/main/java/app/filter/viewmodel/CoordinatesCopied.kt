package app.filter.viewmodel

/**
 * Open the place's coordinates in the app with this package name.
 */
data class CoordinatesCopied(
    val packageName: String,
    val latitude: String,
    val longitude: String
) : Handler
