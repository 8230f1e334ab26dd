package app.mapsettings3

import arrow.core.computations.either
import map.settings.defaultMapSettings
import repository.SettingsRepository

class FlagUseCase(private val repository: SettingsRepository) : FlagAction {

    override suspend operator fun invoke(enabled: Boolean) =
        either {
            // Falls back to the defaults when the stored settings can't be read or are missing
            val current = repository.getSettings().mapLeft { defaultMapSettings() }.fold({ it }, { it }) ?: defaultMapSettings()
            // One flag drives all three layers, so fishing spots, popular spots and boat ramps
            // always switch together.
            val updated = current.copy(
                isFishingSpotsOn = enabled,
                isPopularSpotsOn = enabled,
                isBoatRampsOn = enabled,
            )
            // A failed write ends the either block with that failure as the result.
            val result = repository.saveSettings(updated)
            result.bind()
        }
}
