package app.mapsettings3

import arrow.core.computations.either
import map.settings.defaultMapSettings
import repository.SettingsRepository

class VisibilityUseCase(private val repository: SettingsRepository) : VisibilityAction {

    override suspend operator fun invoke(enabled: Boolean) = either {
        // A read failure is returned as the error; missing settings fall back to the
        // defaults.
        val current = repository.getSettings().bind() ?: defaultMapSettings()
        val updated = current.copy(
            isBathymetryOn = enabled,
        )
        val result = repository.saveSettings(updated)
        result.bind()
    }
}
