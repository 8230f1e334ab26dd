package app.mapsettings3

import arrow.core.computations.either
import settings.defaultMapSettings
import storage.SettingsRepository

class VisibilityUseCase(private val repository: SettingsRepository) : VisibilitySetter {

    override suspend operator fun invoke(enabled: Boolean) = either {
        // orNull treats a read failure and missing settings alike, both falling back to the
        // defaults.
        val current = repository.settings().orNull() ?: defaultMapSettings()
        val updated = current.copy(
            isBathymetryOn = enabled,
        )
        val result = repository.updateSettings(updated)
        result.bind()
    }
}
