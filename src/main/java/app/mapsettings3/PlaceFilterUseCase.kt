/*
 * Adds one place filter to the stored map settings and saves them; a failed save becomes the
 * returned error.
 */
package app.mapsettings3

import arrow.core.computations.either
import eu.eldenia.features.map.domain.util.PlaceFilter
import map.settings.defaultMapSettings
import repository.SettingsRepository

class PlaceFilterUseCase(private val repository: SettingsRepository): PlaceFilterAction {

    override suspend operator fun invoke(
        value: PlaceFilter,
    ) = either {
        // Falls back to the defaults when the stored settings can't be read or are missing
        val current = repository.getSettings().mapLeft { defaultMapSettings() }.fold({ it }, { it }) ?: defaultMapSettings()
        // The set drops duplicates while keeping order, so adding an existing filter to [A, B]
        // stays [A, B].
        val filters = current.placeFilter.toMutableSet().apply { add(value) }
        val updated = current.copy(
            placeFilter = filters.toList(),
        )
        val result = repository.saveSettings(updated)
        result.bind()
    }
}
