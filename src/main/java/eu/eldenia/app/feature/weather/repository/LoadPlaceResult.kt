/*
 * A place lookup ends in one of four ways: Success with the Place, or one of three Failure
 * objects.
 */
package eu.eldenia.app.feature.weather.repository

import eu.eldenia.app.feature.weather.Place

sealed class LoadPlaceResult {
    data class Success(val place: Place): LoadPlaceResult()
    sealed class Failure : LoadPlaceResult() {
        object NoConnection : Failure()
        object NotFound : Failure()
        object Unknown : Failure()
    }
}
