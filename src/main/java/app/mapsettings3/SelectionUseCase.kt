package app.mapsettings3

import arrow.core.computations.either
import map.settings.WaterLayerType
import settings.defaultMapSettings
import storage.SettingsRepository

class SelectionUseCase(private val repository: SettingsRepository) : SelectionSetter {

    override suspend operator fun invoke(type: WaterLayerType?) =
        either {
            // Falls back to the defaults when the stored settings can't be read or are missing
            val current = repository.settings().mapLeft { defaultMapSettings() }.fold({ it }, { it }) ?: defaultMapSettings()
            // A null type is written through as is rather than keeping the current one.
            val updated = current.copy(
                waterLayerType = type,
            )
            // A failed write becomes the Left result.
            val result = repository.updateSettings(updated)
            result.bind()
        }
}
