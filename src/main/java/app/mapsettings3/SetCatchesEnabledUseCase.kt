/*
 * Stores the catches flag by reading the current settings, copying them with the new value and
 * saving the result.
 */
package app.mapsettings3

import arrow.core.Either
import arrow.core.computations.either
import arrow.core.merge
import app.error2.Failure as RepositoryError
import repository.SettingsRepository
import map.settings.MapSettingsDefaults

internal class SetCatchesEnabledUseCase(private val repository: SettingsRepository) : SetCatchesEnabledAction {

    override suspend fun invoke(enabled: Boolean): Either<RepositoryError, Unit> = either {
        // Unreadable or missing settings fall back to the defaults
        val current = repository
            .getSettings()
            .mapLeft { MapSettingsDefaults.default }
            .merge() ?: MapSettingsDefaults.default

        val updated = current.copy(isCatchesOn = enabled)
        // Only a save failure reaches the caller as Left, because read failures were already
        // replaced by defaults.
        repository.saveSettings(updated).bind()
        Unit
    }
}
