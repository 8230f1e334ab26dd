/*
 * Removes one place filter from the saved map settings by reading them, dropping the filter and
 * writing the result back. A failed or null read falls back to the defaults, so only a failed save
 * reaches the caller as Left.
 */
package app.mapsettings3

import app.error2.Failure as RepositoryError
import arrow.core.Either
import arrow.core.computations.either
import eu.eldenia.features.map.domain.util.PlaceFilter
import map.settings.MapSettingsDefaults
import repository.SettingsRepository

class RemovePlaceFilterUseCase(private val repository: SettingsRepository) : RemovePlaceFilterAction {

    override suspend operator fun invoke(filter: PlaceFilter): Either<RepositoryError, Unit> = removeFilter(filter)

    suspend fun removeFilter(filter: PlaceFilter): Either<RepositoryError, Unit> =
        either {
            val current = when (val result = repository.getSettings()) {
                is Either.Right -> result.value
                is Either.Left -> MapSettingsDefaults.default
            } ?: MapSettingsDefaults.default

            // The set collapses duplicates, so [A, B, A] minus B saves [A]; removing an absent
            // filter still saves.
            val updatedFilters = current.placeFilter.toMutableSet()
            updatedFilters.remove(filter)

            repository.saveSettings(
                current.copy(placeFilter = updatedFilters.toList())
            ).bind()
        }
}
