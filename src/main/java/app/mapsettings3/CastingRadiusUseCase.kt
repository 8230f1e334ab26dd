package app.mapsettings3

import arrow.core.computations.either
import map.settings.defaultMapSettings
import repository.SettingsRepository

class CastingRadiusUseCase(private val repository: SettingsRepository) : CastingRadiusAction {

    override suspend operator fun invoke(active: Boolean) =
        either {
            // Falls back to the defaults when the stored settings can't be read or are missing
            val current = repository.getSettings().mapLeft { defaultMapSettings() }.fold({ it }, { it }) ?: defaultMapSettings()
            val updated = current.copy(
                castingRadius = current.castingRadius.copy(isOn = active),
            )
            val result = repository.saveSettings(updated)
            result.bind()
        }
}
