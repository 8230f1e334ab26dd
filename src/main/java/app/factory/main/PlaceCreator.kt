package app.factory.main

import android.location.Location
import app.marks3.Mark
import app.result.Result

/**
 * API for use case that adds a place mark at the given location to the marks and returns it
 * (PlaceMarkCreator).
 */
interface PlaceCreator {
    suspend operator fun invoke(location: Location?): Result<Mark>
}
