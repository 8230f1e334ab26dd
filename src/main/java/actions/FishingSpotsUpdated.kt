package actions

import app.mapstyle.ColorPalette

/** The personal bathymetry's palette changed: the map blends the user's depth map with it. */
data class FishingSpotsUpdated(val palette: ColorPalette)
