/*
 * Converts a screen position on the map view into a latitude/longitude Location. The point is
 * projected to map coordinates, then through the map's base projection to WGS84. An exception
 * thrown by the screen projection comes back as a wrapped Left.
 */
package app.mapsettings3

import android.location.Location
import app.error2.ErrorCauseWrapper
import app.map.CartoMapView
import arrow.core.Either
import arrow.core.nonFatalOrThrow
import com.rallevia.core.ScreenPos

class ScreenToLocationUseCase(private val map: CartoMapView) : ScreenToLocationAction {

    override suspend operator fun invoke(point: ScreenToLocationAction.Pos): Either<ErrorCauseWrapper, Location> =
        screenToLocation(point)

    suspend fun screenToLocation(point: ScreenToLocationAction.Pos): Either<ErrorCauseWrapper, Location> {
        val projected = try {
            Either.Right(map.screenToMap(ScreenPos(point.x, point.y)))
        } catch (e: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables, so only recoverable errors become Left.
            Either.Left(e.nonFatalOrThrow())
        }

        return when (projected) {
            is Either.Left -> Either.Left(
                ErrorCauseWrapper(projected.value)
            )
            is Either.Right -> {
                val projection = map.options.baseProjection
                val latLon = projection.toWgs84(projected.value)
                val location = Location("CartoMapLocation").apply {
                    // The WGS84 point holds latitude in y and longitude in x.
                    latitude = latLon.y
                    longitude = latLon.x
                }
                Either.Right(location)
            }
        }
    }
}
