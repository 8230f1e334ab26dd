package actions

import com.rallevia.core.MapPos

/** Moves the map's camera to [center] at [zoom], animated or not. */
data class FocusCameraChanged(val center: MapPos, val animated: Boolean, val zoom: Float)
