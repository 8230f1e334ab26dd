/*
 * Converts a device location to screen coordinates on the map, first through its base projection
 * and then through mapToScreen.
 */
package app.mapsettings3

import android.location.Location
import arrow.core.Either
import arrow.core.right
import app.error2.ErrorCauseWrapper
import app.map.CartoMapView

internal class LocationToScreenMapper(private val map: CartoMapView) : Positioned {
	/**
	 * Projection must come first because mapToScreen takes map positions.
	 */
	override suspend fun invoke(location: Location): Either<ErrorCauseWrapper, Positioned.Pos> = location.right()
		.map { location ->
			map
				.options
				.baseProjection
				.fromLatLong(location.latitude, location.longitude)
		}
		.map { mapPos ->
			map
				.mapToScreen(mapPos)
				.let { Positioned.Pos(it.x, it.y) }
		}
		.mapLeft { ErrorCauseWrapper(it) }
}
