package app.mapsettings3

import arrow.core.computations.either
import map.settings.WaterLayerType
import map.settings.defaultMapSettings
import repository.SettingsRepository

class SelectionUseCase(private val repository: SettingsRepository) : SelectionAction {

    override suspend operator fun invoke(type: WaterLayerType) =
        either {
            // Falls back to the defaults when the stored settings can't be read or are missing
            val current = repository.getSettings().mapLeft { defaultMapSettings() }.fold({ it }, { it }) ?: defaultMapSettings()
            val updated = current.copy(
                waterLayerType = type,
            )
            // A failed write becomes the Left result.
            val result = repository.saveSettings(updated)
            result.bind()
        }
}
