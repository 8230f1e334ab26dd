package app.mapsettings3

import arrow.core.computations.either
import map.settings.defaultMapSettings
import repository.SettingsRepository

class VisibilityUseCase(private val repository: SettingsRepository) : VisibilityAction {

    override suspend operator fun invoke(enabled: Boolean) = either {
        // orNull treats a read failure and missing settings alike, both falling back to the
        // defaults.
        val current = repository.getSettings().orNull() ?: defaultMapSettings()
        val updated = current.copy(
            isBathymetryOn = enabled,
        )
        val result = repository.saveSettings(updated)
        result.bind()
    }
}
