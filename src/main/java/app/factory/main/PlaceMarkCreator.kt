/*
 * Adds a Place-type mark at a given location through the marks manager, inside resultOf so that
 * failed checks become a failure result.
 */
package app.factory.main

import android.location.Location
import app.error2.ErrorCauseWrapper as UnexpectedError
import app.mirera.MarksRepository as MarksManager
import app.marks3.Mark
import app.result.Result
import app.result.computations.ensureNotNull
import app.result.computations.resultOf
import eu.eldenia.features.marks.domain.entity.MapMark.PlaceType

class PlaceMarkCreator(
    private val marksManager: MarksManager,
) : PlaceCreator {

    override suspend operator fun invoke(location: Location?): Result<Mark> {
        return resultOf {
            // This is null only when location itself is null, so a null location fails here before
            // longitude is read.
            val lat = ensureNotNull(location?.latitude) {
                UnexpectedError(Throwable("Location latitude cannot be null when creating Place marker"))
            }
            val lon = ensureNotNull(location?.longitude) {
                UnexpectedError(Throwable("Location longitude cannot be null when creating Place marker"))
            }
            val mark = marksManager.addMark(lat, lon, PlaceType.Place, null)

            // A null from addMark becomes an UnexpectedError with no message.
            ensureNotNull(mark) { UnexpectedError() }
        }
    }
}
