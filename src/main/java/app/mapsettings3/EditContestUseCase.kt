/*
 * Switches the stored isPlacesOn flag. It reads the current map settings, copies them with only
 * that field replaced, and saves the copy, so all other settings stay as they were.
 */
package app.mapsettings3

import arrow.core.Either
import arrow.core.computations.either
import app.error2.Failure
import map.settings.MapSettings
import map.settings.defaultMapSettings
import repository.SettingsRepository

class EditContestUseCase(private val repository: SettingsRepository) : EditContestAction {
    override suspend operator fun invoke(value: Boolean): Either<Failure, Unit> =
        either {
            // Stored settings that fail to load or are absent fall back to the defaults
            val currentSettings =
                (repository.getSettings() as? Either.Right<MapSettings?>)?.value
                    ?: defaultMapSettings()
            val newSettings = currentSettings.copy(
                isPlacesOn = value,
            )
            // bind ends the either block with the save's Left if saving fails; a failed read never
            // does, because the defaults have already replaced it.
            repository.saveSettings(newSettings).bind()
        }
}
