package app.mapsettings3

import arrow.core.computations.either
import settings.defaultMapSettings
import storage.SettingsRepository

class CastingRadiusUseCase(private val repository: SettingsRepository) : CastingRadiusSetter {

    override suspend operator fun invoke(active: Boolean) =
        either {
            // Falls back to the defaults when the stored settings can't be read or are missing
            val current = repository.settings().mapLeft { defaultMapSettings() }.fold({ it }, { it }) ?: defaultMapSettings()
            val updated = current.copy(
                castingRadius = current.castingRadius.copy(active),
            )
            val result = repository.updateSettings(updated)
            result.bind()
        }
}
